/*
 * Immutable, serializable value holding a symptom code and display name, compared by both fields
 * together.
 */
package com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo;

import java.io.Serializable;
import java.util.Objects;

public final class Symptom implements Serializable {
    private static final long serialVersionUID = 1927682461325692862L;

    public final String symptomCode;
    public final String symptomName;

    public Symptom(String symptomCode, String symptomName) {
        this.symptomCode = symptomCode;
        this.symptomName = symptomName;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || getClass() != another.getClass()) return false;
        Symptom that = (Symptom) another;
        // Objects.equals lets either field be null, and hashCode hashes the same two fields, so
        // equal symptoms always hash alike.
        return Objects.equals(symptomCode, that.symptomCode) && Objects.equals(symptomName, that.symptomName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(symptomCode, symptomName);
    }
}

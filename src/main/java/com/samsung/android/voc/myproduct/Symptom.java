/*
 * Immutable, serializable pair of a symptom code and name, compared by value on both fields.
 * Either field may be null, and Objects.equals and Objects.hash handle that.
 */
package com.samsung.android.voc.myproduct;

import java.io.Serializable;
import java.util.Objects;

public final class Symptom implements Serializable {

    /**
     * A fixed id keeps serialized instances readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 1927682461325692862L;

    public final String symptomCode;
    public final String symptomName;

    public Symptom(String symptomCode, String symptomName) {
        this.symptomCode = symptomCode;
        this.symptomName = symptomName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checks for the exact class. The class is final, so no subclass can slip past this test.
        if (o == null || Symptom.class != o.getClass()) {
            return false;
        }
        Symptom symptom = (Symptom) o;
        return Objects.equals(symptomCode, symptom.symptomCode) && Objects.equals(symptomName, symptom.symptomName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal symptoms hash alike.
        return Objects.hash(symptomCode, symptomName);
    }
}

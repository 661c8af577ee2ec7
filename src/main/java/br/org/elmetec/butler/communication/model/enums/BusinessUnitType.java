package br.org.elmetec.butler.communication.model.enums;

/**
 * Enumerator that represent the business units
 */

public enum BusinessUnitType {

      /**
       * Each string equals its constant name, so toString() and name() agree, e.g. tv gives "tv".
       */
      mobile("mobile"), tv("tv"), notepc("notepc");


    /**
     * The variable that keep the business unit type
     */
    private String businessUnitType;

    /**
     * Sets the {@code businessUnitType}.
     *
     * @param bUType The business unit type.
     */
    BusinessUnitType(String bUType) {
        this.businessUnitType = bUType;
    }

    @Override
    public String toString() {
        return this.businessUnitType;
    }
}

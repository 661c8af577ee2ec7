package br.org.elmetec.butler.util.holiday;

/**
 * <p>Main interface to the internal holiday.</p>
 */

public interface Holiday {

}

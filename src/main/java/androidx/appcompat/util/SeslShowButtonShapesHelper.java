/*
 * Declares an empty public class whose only member is the implicit default constructor.
 */
package androidx.appcompat.util;

public class SeslShowButtonShapesHelper {
}

// Stand-in for android.databinding.BindingAdapter (the older data binding generation's annotation;
// its baseLibrary jar would clash with this package's Observable stand-in): marks a static method
// as the setter of the named layout attributes.
package android.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}

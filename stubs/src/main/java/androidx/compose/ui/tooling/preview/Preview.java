// Stands in for androidx.compose.ui.tooling.preview.Preview (ui-tooling-preview, not served):
// the annotation that marks a composable for the IDE's preview pane; the app never reads it.
package androidx.compose.ui.tooling.preview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD})
@Repeatable(Preview.Container.class)
public @interface Preview {
    String name() default "";

    String locale() default "";

    float fontScale() default 1f;

    boolean showBackground() default false;

    int uiMode() default 0;

    String device() default "";

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD})
    @interface Container {
        Preview[] value();
    }
}

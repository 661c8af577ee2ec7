// Stand-in for androidx.databinding.DataBinderMapperImpl, the app-wide mapper that the data binding
// compiler generates (absent from the tree). It merges the mappers of the app's modules: each
// module's own "<package>.DataBinderMapperImpl" (first-commit files) is loaded once it is in the
// build. Layouts that no mapper in the build knows are bound as a module mapper binds them: the
// root view's tag "layout[-qualifiers]/<name>_0" names the generated class
// "<module>.databinding.<Name>Binding[Qualifiers]Impl", built with (component, root view), or,
// where no module's is built, the generated "<Name>Binding" that the tree holds in package unnamed.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Locale;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    /** The app's modules, each with its generated classes under "<module>.databinding". */
    static final String[] MODULES = {
            "com.samsung.android.voc",
            "com.samsung.android.voc.app",
            "com.samsung.android.voc.common",
            "com.samsung.android.voc.common.util",
            "com.samsung.android.voc.gethelp.common",
            "com.samsung.android.voc.club",
            "com.samsung.android.voc.diagnosis",
            "com.samsung.android.voc.diagnostic",
            "com.samsung.android.voc.faq",
            "com.samsung.android.voc.myproduct",
            "com.samsung.android.voc.report",
            "com.samsung.android.voc.survey",
            "com.samsung.android.community",
            "com.samsung.android.rewards",
            "com.samsung.android.loyalty",
            "com.samsung.android.qrcodescankit",
    };

    private final LayoutTagMapper mLayoutTagMapper = new LayoutTagMapper();

    DataBinderMapperImpl() {
        for (String module : MODULES) {
            addMapper(module);
        }
    }

    /** The modules' mappers first; then the binding class that the root tag names. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = super.getDataBinder(bindingComponent, view, layoutId);
        return binding != null ? binding : mLayoutTagMapper.getDataBinder(bindingComponent, view, layoutId);
    }

    /** The modules' mappers first; then the layout that a root tag "layout[-qual]/<name>_0" names. */
    @Override
    public int getLayoutId(String tag) {
        int layoutId = super.getLayoutId(tag);
        return layoutId != 0 ? layoutId : LayoutTagMapper.layoutId(tag);
    }

    /** Binds a layout by its root tag to the generated binding class that the tag names. */
    static final class LayoutTagMapper {
        /** The id of the layout that the tag names, from the modules' R; 0 for none. */
        static int layoutId(String tag) {
            if (tag == null || bindingClassName(tag) == null) {
                return 0;
            }
            String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
            for (String module : MODULES) {
                try {
                    return Class.forName(module + ".R$layout").getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    // not this module's layout
                }
            }
            return 0;
        }

        /**
         * The module of the generated binding class that asks (a binding's own bind/inflate, or
         * an including binding for its included layouts): where two modules generate a class of
         * one name from one layout name, the asking module's class is the one its code casts to.
         */
        static final ThreadLocal<String> ASKING_MODULE = new ThreadLocal<>();

        /**
         * The generated binding class that asks: where it declares an included binding's type (a
         * field such as "CardGethelpFaqBinding faqCard"), that type's module is the one to bind.
         */
        static final ThreadLocal<Class<?>> ASKING_CLASS = new ThreadLocal<>();

        /** The module of the asking binding's field of the binding type that className implements. */
        private static String declaredModule(String asking, String className) {
            Class<?> caller = ASKING_CLASS.get();
            int binding = className.lastIndexOf("Binding");
            if (caller == null || asking == null || binding < 0
                    || !caller.getPackageName().equals(asking + ".databinding")) {
                return null;
            }
            String typeName = className.substring(0, binding + "Binding".length());
            for (Class<?> c = caller; c != null && c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    Class<?> type = field.getType();
                    if (type.getSimpleName().equals(typeName) && type.getPackageName().endsWith(".databinding")) {
                        String pkg = type.getPackageName();
                        return pkg.substring(0, pkg.length() - ".databinding".length());
                    }
                }
            }
            return null;
        }

        ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            Object tag = view.getTag();
            if (!(tag instanceof String)) {
                return null;
            }
            String className = bindingClassName((String) tag);
            if (className == null) {
                return null;
            }
            String asking = ASKING_MODULE.get();
            String declared = declaredModule(asking, className);
            if (declared != null) {
                asking = declared;
            }
            String[] modules = MODULES;
            if (asking != null) {
                modules = new String[MODULES.length + 1];
                modules[0] = asking;
                System.arraycopy(MODULES, 0, modules, 1, MODULES.length);
            }
            for (String module : modules) {
                Class<?> bindingClass = bindingClass(module + ".databinding." + className);
                if (bindingClass == null) {
                    continue;
                }
                try {
                    return (ViewDataBinding) constructor(bindingClass).newInstance(bindingComponent, view);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot bind " + tag + " with " + bindingClass, e);
                }
            }
            // A generated binding that the tree holds only under its guessed name ("unnamed.<Name>Binding"),
            // made as the modules' mappers make those, with (root view, component), or with (component, root view).
            try {
                Class<?> guessed = Class.forName("unnamed." + className.substring(0, className.lastIndexOf("Binding") + "Binding".length()));
                for (Constructor<?> constructor : guessed.getConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    if (types.length == 2 && types[0] == View.class && DataBindingComponent.class.isAssignableFrom(types[1])) {
                        return (ViewDataBinding) constructor.newInstance(view, bindingComponent);
                    }
                }
                return (ViewDataBinding) constructor(guessed).newInstance(bindingComponent, view);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        /**
         * The generated class of that name; for a layout of one variant, the older generation
         * (android.databinding) names the concrete class "<Name>Binding", without "Impl".
         */
        private static Class<?> bindingClass(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // the older generation's name, below
            }
            if (!name.endsWith("BindingImpl")) {
                return null;
            }
            try {
                Class<?> older = Class.forName(name.substring(0, name.length() - "Impl".length()));
                return java.lang.reflect.Modifier.isAbstract(older.getModifiers()) ? null : older;
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /** The (component, root view) constructor; the older generation's takes its own component type. */
        private static Constructor<?> constructor(Class<?> bindingClass) throws NoSuchMethodException {
            for (Constructor<?> constructor : bindingClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && DataBindingComponent.class.isAssignableFrom(types[0])
                        && types[1] == View.class) {
                    return constructor;
                }
            }
            return bindingClass.getConstructor(DataBindingComponent.class, View.class);
        }

        /** "layout-sw600dp/board_item_0" gives "BoardItemBindingSw600dpImpl". */
        static String bindingClassName(String tag) {
            int slash = tag.indexOf('/');
            if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
                return null;
            }
            String name = camel(tag.substring(slash + 1, tag.length() - 2), '_');
            String qualifiers = slash > "layout".length() ? camel(tag.substring("layout-".length(), slash), '-') : "";
            return name + "Binding" + qualifiers + "Impl";
        }

        private static String camel(String text, char separator) {
            StringBuilder result = new StringBuilder();
            for (String part : text.split(String.valueOf(separator))) {
                if (!part.isEmpty()) {
                    result.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
                }
            }
            return result.toString();
        }
    }
}

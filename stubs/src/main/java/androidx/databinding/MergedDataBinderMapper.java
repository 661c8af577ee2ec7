// Stand-in for androidx.databinding.MergedDataBinderMapper (data binding runtime, not served):
// asks each module's mapper in turn; the modules are added as mapper objects or by their package
// (feature) name, whose "<package>.DataBinderMapperImpl" is loaded when first needed.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        if (mExistingMappers.add(mapperClass)) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    protected void addMapper(String featureName) {
        mFeatureBindingMappers.add(featureName + ".DataBinderMapperImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return convertBrIdToString(id);
        }
        return null;
    }

    /** Loads the mappers of the named features that are present; true if one was added. */
    private boolean loadFeatures() {
        boolean found = false;
        for (String mapperClassName : mFeatureBindingMappers) {
            try {
                // A feature mapper class that is absent from the build is skipped silently in this
                // stub, whereas the library's MergedDataBinderMapper logs each one at info level.
                Class<?> mapperClass = Class.forName(mapperClassName);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    mFeatureBindingMappers.remove(mapperClassName);
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    found = true;
                }
            } catch (ClassNotFoundException ignored) {
                // the feature is not part of this build
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "unable to add feature mapper for " + mapperClassName, e);
            }
        }
        return found;
    }
}

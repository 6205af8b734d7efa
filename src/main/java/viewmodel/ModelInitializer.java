package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.function.Function;

/** Says which model class a factory can make, and makes it. */
public final class ModelInitializer {
    /**
     * Compared with the requested class to pick this initializer.
     */
    public final Class<?> modelClass;
    public final Function<CreationData, ViewModel> initializer;

    public ModelInitializer(Class<?> modelClass, Function<CreationData, ViewModel> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}

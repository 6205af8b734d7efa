package viewmodel;

import androidx.lifecycle.q0_2;

import java.util.function.Function;

/** Says which model class a factory can make, and makes it. */
public final class ModelInitializer {
    public final Class<?> modelClass;
    public final Function<CreationData, q0_2> initializer;

    public ModelInitializer(Class<?> modelClass, Function<CreationData, q0_2> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}

package components;

import com.google.android.gms.internal.ads.jr;

/** Makes a component from the container's other components. */
public interface ContainerFactory {
    /**
     * Returns Object, so callers cast to the component type they expect.
     */
    Object create(jr container);
}

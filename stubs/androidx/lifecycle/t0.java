// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (internal name).
package androidx.lifecycle;

import viewmodel.CreationData;

public interface t0 {
    <T extends q0_2> T a(Class<T> modelClass);

    q0_2 q(Class<?> modelClass, CreationData extras);
}

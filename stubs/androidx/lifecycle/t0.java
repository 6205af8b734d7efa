// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (internal name).
package androidx.lifecycle;

import viewmodel.CreationData;

public interface t0 {
    <T extends ViewModel> T a(Class<T> modelClass);

    ViewModel q(Class<?> modelClass, CreationData extras);
}

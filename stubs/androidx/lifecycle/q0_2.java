// Stand-in for AndroidX lifecycle's ViewModel (internal name).
package androidx.lifecycle;

public abstract class q0_2 {
}

// Stand-in for the AndroidX lifecycle ViewModel that an initializer makes (internal name).
package androidx.lifecycle;

public final class m0_2 extends q0_2 {
}

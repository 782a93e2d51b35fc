package androidx.databinding;

/**
 * The app's binding component, as a Gradle build with data binding generates it; the layouts use
 * no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

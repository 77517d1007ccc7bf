package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates into every app that uses
 * data binding: this app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

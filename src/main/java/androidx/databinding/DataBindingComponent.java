package androidx.databinding;

/** Written in the shape the data-binding compiler generates: the app uses no binding adapters. */
public interface DataBindingComponent {
}

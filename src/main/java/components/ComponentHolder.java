package components;

/** A screen that holds its Hilt component (Hilt's GeneratedComponentManager, as the payment screens' bases name it). */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}

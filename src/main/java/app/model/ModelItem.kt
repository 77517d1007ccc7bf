package app.model

/**
 * One of several items drawn as buttons (ModelButton): its value, its title, whether it is enabled,
 * and the handler that receives the value when it is tapped.
 */
data class ModelItem<T>(
    val value: T,
    val title: String,
    val enabled: Boolean = true,
    val onClick: (T) -> Unit,
)

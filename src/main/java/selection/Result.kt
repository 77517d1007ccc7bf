/*
 * Models a selection lookup as loading, an error, or a loaded SelectionKey.
 */
package selection

import app.booking.request.SelectionKey
import app.error.AppError

sealed class Result {
    data class Success(val data: SelectionKey) : Result()

    object Loading : Result()

    data class Error(val error: AppError) : Result()
}

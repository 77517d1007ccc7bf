package initialization

/**
 * One start-up step. PassengerAppApplication runs its steps in order on a main-thread scope.
 */
interface InitializeUseCase {
    suspend fun initialize()
}

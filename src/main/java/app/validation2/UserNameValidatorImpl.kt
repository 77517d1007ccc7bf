/*
 * Checks the first and last name with NameValidator and, only when they pass, lets the user
 * repository validate the user with the optional name; otherwise it returns an ErrorStatus without
 * calling the repository.
 */
package app.validation2

import app.error.AppError
import app.result2.Status
import app.user.UserProfile
import app.user.UserRepository
import app.validation4.NameValidator

class UserNameValidatorImpl(
    private val nameValidator: NameValidator,
    private val userRepository: UserRepository,
) : UserNameValidator {

    override suspend fun validateUser(user: UserProfile, name: String?): Status {
        return if (nameValidator.isValid(user.firstName, user.lastName)) {
            userRepository.validateUser(user, name)
        } else {
            Status.ErrorStatus(AppError("Error validating user first name and last name"))
        }
    }
}

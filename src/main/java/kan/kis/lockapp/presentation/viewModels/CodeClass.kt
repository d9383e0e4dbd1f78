package kan.kis.lockapp.presentation.viewModels

/**
 * A new constant needs a branch in convertToChar's exhaustive when.
 */
enum class CodeClass {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    ZERO , DELETE, DEL_ALL
}

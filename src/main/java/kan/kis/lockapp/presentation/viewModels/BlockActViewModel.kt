/*
 * Turns keypad presses into text published through keyNumbers, and separately passes a
 * caller-supplied Boolean to fullNumbers.
 */
package kan.kis.lockapp.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BlockActViewModel : ViewModel() {

    private val _keyNumbers = MutableLiveData<String>()
    val keyNumbers: LiveData<String> = _keyNumbers


    private val _fullNumbers = MutableLiveData<Boolean>()
    val fullNumbers : LiveData<Boolean> = _fullNumbers

    fun inputCode(code: CodeClass) {
        val list: MutableList<Char> = mutableListOf()
        list.add(convertToChar(code))
        // Each call builds a new one-element list, so SEVEN publishes "[7]" and the value holds
        // only the latest press. Assigning value must happen on the main thread.
        _keyNumbers.value = list.toString()

    }


    /**
     * Forwards the flag to fullNumbers observers unchanged, with the same main-thread requirement.
     */
    fun fullCode(value : Boolean){
        _fullNumbers.value = value
    }

    fun convertToChar(act: CodeClass) : Char {
        return when (act) {
            CodeClass.ONE -> '1'
            CodeClass.TWO -> '2'
            CodeClass.THREE -> '3'
            CodeClass.FOUR -> '4'
            CodeClass.FIVE -> '5'
            CodeClass.SIX -> '6'
            CodeClass.SEVEN -> '7'
            CodeClass.EIGHT -> '8'
            CodeClass.NINE -> '9'
            CodeClass.ZERO -> '0'
            CodeClass.DELETE -> 'd'
            CodeClass.DEL_ALL -> 'b'
        }


    }


}

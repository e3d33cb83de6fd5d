package app.validation

import io.reactivex.rxjava3.functions.Consumer

/**
 * Enables the screen's enableField view only while every watched field is valid.
 */
class ScreenObserver(private val validator: ScreenValidator) : Consumer<Any> {
    override fun accept(valid: Any) {
        validator.allValid = valid == true
        validator.findViewByName(validator.currentScreenDictionary.enableField)?.isEnabled = validator.allValid
    }
}

package com.seltafen.fitness.ui.onboarding.adapter

// Forwards each invocation to the listener's onButtonClicked.
internal class BodyFatCalculatorAdapterClosure2(
    private val receiver: BodyFatCalculatorAdapter.BodyFatCellListener
) : () -> Unit {
    /**
     * Every call is forwarded; the listener is held for this object's whole lifetime.
     */
    override fun invoke() {
        receiver.onButtonClicked()
    }

}

/*
 * A function object that does nothing when invoked, returning Unit.
 */
package com.evvavo.proxy.vpn.safe.activity

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

package bindings

import androidx.viewbinding.ViewBinding

/** The view binding of a screen. */
interface BindingBase : ViewBinding

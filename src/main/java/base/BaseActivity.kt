package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** Base of every screen: inflates the screen's binding, shows it, then lets the screen set it up. */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    @JvmField
    var binding: T? = null

    abstract fun createBinding(): T

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding!!.root)
        initView()
    }
}

package com.alraro.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A view binding: the inflated layout's root and its views. */
interface BindingRoot {
    val root: View
}

/**
 * Fragment whose view comes from a binding: createBinding inflates it, initView runs once the
 * view exists, and binding is valid between onCreateView and onDestroyView.
 */
abstract class BaseBindingFragment<VB : BindingRoot> : Fragment() {

    private var currentBinding: VB? = null

    protected val binding: VB
        get() = currentBinding ?: throw IllegalStateException("binding is only valid while the view exists")

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        currentBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}

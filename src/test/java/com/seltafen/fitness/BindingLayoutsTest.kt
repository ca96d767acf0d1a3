package com.seltafen.fitness

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every view binding in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun everyBindingInflatesItsLayout() {
        val bindings = listOf("com.seltafen.fitness.databinding", "com.seltafen.fitness.ui.databinding")
            .flatMap { classesIn(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
        assertTrue(bindings.size >= 150)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = bindings.mapNotNull { type ->
            try {
                // a <merge> layout's binding inflates into its parent
                val merge = type.methods.none { it.name == "inflate" && it.parameterCount == 3 }
                val binding = if (merge) {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, FrameLayout(context), false)
                } as ViewBinding
                type.fields.filter { !Modifier.isStatic(it.modifiers) }
                    .filter { it.get(binding) == null }
                    .map { "${type.simpleName}.${it.name} is null" }
                    .firstOrNull()
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }

    /** The classes of [pkg] on the build's class path (target/classes). */
    private fun classesIn(pkg: String): List<Class<*>> =
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles()!!.toList() }
            .filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { Class.forName("$pkg.${it.name.removeSuffix(".class")}") }
}

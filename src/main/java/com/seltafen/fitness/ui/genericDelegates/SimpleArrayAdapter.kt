package com.seltafen.fitness.ui.genericDelegates

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/** A spinner's choices, each drawn with the [resource] text layout. */
class SimpleArrayAdapter(context: Context, @LayoutRes resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items)

package com.privonix.guitarchord.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privonix.guitarchord.core.action.ActionEvent

/**
 * View model class for [MainActivity].
 */
class MainViewModel : ViewModel(){
    // ==============================================================
    // Instance Variables
    // ==============================================================
    /** Last menu action event */
    val menuState = MutableLiveData<ActionEvent>()
}

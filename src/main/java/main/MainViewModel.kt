package main

import androidx.lifecycle.ViewModel
import preference.AppPreferences

/** The main screen's view model: it holds the app's preferences. */
class MainViewModel(val preferences: AppPreferences) : ViewModel()

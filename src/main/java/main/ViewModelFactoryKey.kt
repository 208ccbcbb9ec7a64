package main

import androidx.lifecycle.ViewModel
import preference.YoutubeService

/** The main screen's view model: it holds the app's preferences. */
class ViewModelFactoryKey(val preferences: YoutubeService) : ViewModel()

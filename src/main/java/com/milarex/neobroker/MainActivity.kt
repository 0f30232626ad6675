package com.milarex.neobroker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.milarex.neobroker.navigation.root.RootNavGraph
import com.milarex.neobroker.ui.theme.NeoBrokerTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher activity: shows the root navigation graph, which opens on the splash, inside the
 * app theme.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NeoBrokerTheme {
                RootNavGraph(navController = rememberNavController())
            }
        }
    }
}

package com.milarex.neobroker.ui.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.U_2;
import androidx.compose.ui.text.font.V_2;
import androidx.compose.ui.text.font.s_2;

import com.milarex.neobroker.R;

import kotlin.collections.v_2;

public abstract class AppFontFamilies {
    public static final s_2 fontFamily;

    static {
        // Every entry uses one of two resources: montserrat_regular for the first four,
        // montserrat_regular_italic at FontWeight.j for the last two.
        V_2 fontDefault = U_2.a(R.font.montserrat_regular, null, 0, 14);
        V_2 fontDefaultNormalWeight = U_2.a(R.font.montserrat_regular, null, FontStyle.c, 10);
        FontWeight fontWeight = FontWeight.i;
        fontFamily = new s_2(v_2.b(new Font[]{fontDefault, fontDefaultNormalWeight, U_2.a(R.font.montserrat_regular, fontWeight, 0, 12), U_2.a(R.font.montserrat_regular, fontWeight, FontStyle.c, 8), U_2.a(R.font.montserrat_regular_italic, FontWeight.j, 0, 12), U_2.a(R.font.montserrat_regular_italic, FontWeight.j, FontStyle.c, 8)}));
    }
}

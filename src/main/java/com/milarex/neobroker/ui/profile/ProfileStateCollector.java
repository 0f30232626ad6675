/*
 * Collects a flow into a single Compose MutableState. Variant 0 stores each emitted Boolean as is.
 * Any other variant treats emissions as numbers and adds each one to the first of two floats
 * packed inside the stored PackedFloats.
 */
package com.milarex.neobroker.ui.profile;

import androidx.compose.runtime.MutableState;

import chart.PackedFloats;
import chart.ValidationKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileStateCollector implements FlowCollector {
   // 0 stores emitted booleans, any other value shifts the stored packed point.
   public final int variant;
   public final MutableState state;

   public ProfileStateCollector(int variant, MutableState state) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            Boolean flag = (Boolean) value;
            // Unboxing makes a null emission throw NullPointerException before the state is
            // touched.
            flag.booleanValue();
            this.state.setValue(flag);
            return Unit.INSTANCE;
         }
         default: {
            float delta = ((Number) value).floatValue();
            MutableState state = this.state;
            PackedFloats current = (PackedFloats) state.getValue();
            // Until some PackedFloats has been stored, numeric emissions are dropped and the state
            // stays null.
            if (current != null) {
               // The high 32 bits hold one float's bits and the low 32 the other's. For example,
               // halves decoding to 10.0 and 5.0 with an emitted 2.5 call packFloats(12.5, 5.0).
               long packed = current.packedValue;
               // Add the emitted amount to the high float and keep the low float.
               long shifted = ValidationKt.packFloats(Float.intBitsToFloat((int) (packed >> 32)) + delta,
                     Float.intBitsToFloat((int) (packed & 0xffffffffL)));
               state.setValue(new PackedFloats(shifted));
            }
            return Unit.INSTANCE;
         }
      }
   }
}

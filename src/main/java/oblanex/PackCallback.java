/*
 * Stateless shared instance that acts as a failure listener and a list source, alongside unrelated
 * static helpers. The helpers pick the anchor a swipe settles on, parse one hex digit, find a map
 * key by its value, turn a three-way toggle into a boolean, and build a swipeable modifier whose
 * omitted arguments are filled in from bit flags.
 */
package oblanex;

import checks.Preconditions;
import collections.CollectionUtils;
import errors.NoBranchMatchedException;
import fn.Func2;
import gestures.Orientation;
import interaction.InteractionSource;
import lookup.ListSource;
import modifier.ModifierFactory;
import modifier.UiModifier;
import options.ToggleMode;
import query.Query;
import swipe.DefaultThreshold;
import swipe.Resistance;
import swipe.SwipeDefaults;
import swipe.SwipeModifierFactory;
import swipe.SwipeState;
import tasks.FailureListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PackCallback implements FailureListener, ListSource {
   public static final PackCallback INSTANCE = new PackCallback();
   /**
    * Lowercase digits indexed by value 0 to 15, the reverse of hexValue for lowercase input.
    */
   public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   // Picks the anchor the offset settles on, taking the swipe velocity and thresholds into account.
   public static final float computeTarget(float offset, float lastValue, Set anchors, Func2 thresholds, float velocity, float velocityThreshold) {
      // Anchors within 0.001 of offset count as both below and above, so an offset sitting on an
      // anchor, with no other anchor that close, yields a single candidate.
      ArrayList below = new ArrayList<>();
      Iterator iterator = anchors.iterator();
      while (iterator.hasNext()) {
         Object anchor = iterator.next();
         if (((Number) anchor).floatValue() <= offset + 0.001) {
            below.add(anchor);
         }
      }

      Float lower = CollectionUtils.maxOrNull(below);
      ArrayList above = new ArrayList<>();
      Iterator aboveIterator = anchors.iterator();
      while (aboveIterator.hasNext()) {
         Object anchor = aboveIterator.next();
         if (((Number) anchor).floatValue() >= offset - 0.001) {
            above.add(anchor);
         }
      }

      Float upper = CollectionUtils.minOrNull(above);
      List candidates;
      // Both bounds are null only when anchors is empty, since every anchor passes at least one of
      // the two filters; that is the only way to reach the size 0 branch, which keeps lastValue.
      if (lower == null) {
         candidates = ListUtils.listOfNotNull(upper);
      } else if (upper == null) {
         candidates = ListUtils.listOfOne(lower);
      } else if (lower.floatValue() == upper.floatValue()) {
         candidates = ListUtils.listOfOne(lower);
      } else {
         candidates = ListUtils.listOfAll(new Float[]{lower, upper});
      }

      int size = candidates.size();
      float target;
      if (size != 0) {
         if (size != 1) {
            target = ((Number) candidates.get(0)).floatValue();
            float upperTarget = ((Number) candidates.get(1)).floatValue();
            // lastValue not above offset means movement toward the higher anchor: enough velocity
            // jumps straight to it, otherwise it wins once offset reaches thresholds(lower,
            // upper). Example: anchors {0, 100}, offset 60, lastValue 40, velocity 0 and a
            // threshold of 50 give 100; offset 40 gives 0.
            if (lastValue <= offset) {
               if (velocity >= velocityThreshold) {
                  return upperTarget;
               }
               if (!(offset < ((Number) thresholds.invoke(target, upperTarget)).floatValue())) {
                  target = upperTarget;
               }
            } else {
               // Downward movement mirrors this: velocity at or below -velocityThreshold returns
               // the lower anchor, and the threshold function is called with the bounds swapped;
               // offset must be strictly above its result to keep the upper anchor.
               if (velocity <= -velocityThreshold) {
                  return target;
               }
               if (offset > ((Number) thresholds.invoke(upperTarget, target)).floatValue()) {
                  target = upperTarget;
               }
            }
         } else {
            target = ((Number) candidates.get(0)).floatValue();
         }
      } else {
         target = lastValue;
      }

      return target;
   }

   /**
    * Digits '0' to '9' subtract 48 and letters in either case map to 10 to 15, so 'c' gives 99 -
    * 97 + 10 = 12 and 'B' gives 66 - 65 + 10 = 11; any other character throws
    * IllegalArgumentException naming it.
    */
   public static final int hexValue(char digit) {
      int value;
      if ('0' <= digit && digit <= '9') {
         value = digit - 48;
      } else {
         int base = 97;
         if (!('a' <= digit && digit <= 'f')) {
            base = 65;
            if (!('A' <= digit && digit <= 'F')) {
               throw new IllegalArgumentException(Preconditions.stringPlus("Unexpected hex digit: ", Character.valueOf(digit)));
            }
         }
         value = digit - base + 10;
      }

      return value;
   }

   /**
    * Scans entries in the map's iteration order and returns the key of the first one whose value
    * equals value, or null if none matches; keys must be Float or the cast fails.
    */
   public static final Float keyForValue(Map map, Object value) {
      Iterator iterator = map.entrySet().iterator();
      Float key;
      Object match;
      do {
         boolean hasNext = iterator.hasNext();
         key = null;
         if (!hasNext) {
            match = null;
            break;
         }
         match = iterator.next();
      } while (!Preconditions.areEqual(((Map.Entry) match).getValue(), value));

      Map.Entry entry = (Map.Entry) match;
      return entry != null ? (Float) entry.getKey() : key;
   }

   /**
    * Ordinal 0 returns defaultValue unchanged, 1 returns true and 2 returns false, so reordering
    * the ToggleMode constants changes results; any further constant throws
    * NoBranchMatchedException.
    */
   public static final boolean resolveToggle(ToggleMode mode, boolean defaultValue) {
      Preconditions.checkParameterNotNull(mode, "<this>");
      int ordinal = mode.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new NoBranchMatchedException();
            }
            defaultValue = false;
         } else {
            defaultValue = true;
         }
      }

      return defaultValue;
   }

   /**
    * A set bit in mask replaces the passed argument with a default: 0x8 enables, 0x10 turns
    * reversal off, 0x40 uses DefaultThreshold, 0x80 derives resistance and 0x100 takes
    * SwipeDefaults.VELOCITY_THRESHOLD; no other bit is checked.
    */
   public static UiModifier swipeable(UiModifier modifier, SwipeState state, Map anchors, Orientation orientation, boolean enabled, boolean reverseDirection, InteractionSource interactionSource, Func2 thresholds, Resistance resistance, float velocityThreshold, int mask) {
      boolean enabledValue = (mask & 8) != 0 ? true : enabled;
      boolean reverse = (mask & 0x10) != 0 ? false : reverseDirection;
      Resistance resistanceValue = null;
      Func2 thresholdsValue;
      if ((mask & 0x40) != 0) {
         thresholdsValue = DefaultThreshold.INSTANCE;
      } else {
         thresholdsValue = thresholds;
      }

      if ((mask & 0x80) != 0) {
         SwipeDefaults defaults = SwipeDefaults.INSTANCE;
         Set keys = anchors.keySet();
         Preconditions.checkParameterNotNull(keys, "anchors");
         // Derived resistance needs at least two anchors and spans max minus min, so anchors {0,
         // 300} give Resistance(300, 10, 10), while one anchor or none leaves it null.
         if (keys.size() > 1) {
            Float max = CollectionUtils.maxOrNull(keys);
            Preconditions.checkNotNull(max);
            float maxValue = max;
            Float min = CollectionUtils.minOrNull(keys);
            Preconditions.checkNotNull(min);
            float range = maxValue - min;
            resistanceValue = new Resistance(range, 10.0F, 10.0F);
         }
      } else {
         resistanceValue = resistance;
      }

      if ((mask & 0x100) != 0) {
         SwipeDefaults defaults = SwipeDefaults.INSTANCE;
         velocityThreshold = SwipeDefaults.VELOCITY_THRESHOLD;
      }

      // The null checks run after defaults are applied, so a null thresholds argument passes when
      // bit 0x40 is set.
      Preconditions.checkParameterNotNull(state, "state");
      Preconditions.checkParameterNotNull(thresholdsValue, "thresholds");
      return ModifierFactory.composed(modifier, androidx.compose.ui.platform.i1_2.a_5, new SwipeModifierFactory(anchors, state, orientation, enabledValue, interactionSource, reverse, resistanceValue, thresholdsValue, velocityThreshold));
   }

   @Override
   public void onFailure(Exception e) {
      // Only the exception's string form goes into the message; no stack trace reaches the logger.
      AssetPackManager.LOGGER.error(String.format("Could not sync active asset packs. %s", e));
   }

   @Override
   public List load(Query query) {
      return null;
   }
}

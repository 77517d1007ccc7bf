/*
 * Gathers unrelated static helpers: builders that turn a configuration lambda, key/value pairs or
 * font items into Options, a Bundle or a font family; wiring of Context-bound observers onto a tab
 * view model's streams; a painter modifier factory whose mask selects defaults; Kotlin-reflection
 * accessibility toggles and checks; mapping of function descriptors to JVM-style signatures;
 * conversion of raw (r, s) ECDSA signatures to DER; tag-prefixed logging; and carry-less
 * arithmetic on 4-word binary field elements. No fields are kept, so calls share no state beyond
 * the arrays callers pass. The field routines chain: multiplyField or multiplyAdd fill an 8-word
 * product that reduceField folds back to 4 words, and squareN alternates squaring and reduction.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.lifecycle.LifecycleOwner;

import oblanex.Defaults;
import oblanex.LongArrayUtils;

import app.error.AppError;
import app.payment.DialogObserver;
import app.payment.FavouriteObserver;
import app.payment.PaymentObserver;
import app.payment.PaymentSheetObserver;
import app.payment.TabViewModel;
import app.payment.TabViewModelContract;
import graphics.ColorFilter;

import font.FontFamily;
import font.FontListFamily;
import font.FontListItem;

import options.Options;
import options.OptionsBuilder;

import com.belronex.core.data.model.BelroNexApiError;
import com.belronex.core.data.model.BelroNexApiErrorResponse;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.List;

import types.ErrorTypeConstructor;
import types.KotlinType;
import types.TypeUtils;

import reflection.ReflectionUtilsKt;

import reflectimpl.ReflectConstructor;
import reflectimpl.ReflectionSource;

import calls.MemberRef;

import base.Pair;
import base.Unit;

import collections.BookingFragmentCallback;
import collections.CollectionsKt;

import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;
import descriptors.ConstructorDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.DialogModel;
import descriptors.FunctionDescriptor;
import descriptors.ReceiverParameterDescriptor;
import descriptors.SimpleFunctionDescriptor;
import descriptors.ValueParameterDescriptor;

import functions.Function1;
import intrinsics.Intrinsics;

import jvmtypes.JvmTypeDescriptor;
import jvmtypes.JvmTypeFactory;
import jvmtypes.TypeMappingMode;

import reflect.KCallable;
import reflect.KFunction;
import reflect.KMutableProperty;
import reflect.KProperty;

import annotations.Annotations;
import annotations.CompositeAnnotations;

import mapping.TypeMapper;
import holders.Holder;
import values.Value;
import crypto.SignatureException;
import flags.MappingFlags;
import resolve.DescriptorUtils;
import fqnames.FqNames;
import ids.FqNameUnsafe;
import ids.ClassId;
import platform.JavaToKotlinClassMap;
import jvm.JvmClassNames;
import builtins.TypeMapping;

import app.auth.state.Alignment;
import app.auth.state.Modifier;
import layout.ContentScale;
import painter.Painter;
import draw.PainterModifier;
import unit.Color;

public class AppUtilsKt {
   /**
    * Runs the caller's lambda on a fresh OptionsBuilder scope, then copies its settings onto the
    * scope's inner Options.Builder before building. locked is forced to false whatever the lambda
    * did.
    */
   public static final Options buildOptions(Function1 optionsBuilder) {
      Intrinsics.checkNotNullParameter(optionsBuilder, "optionsBuilder");
      OptionsBuilder builderScope = new OptionsBuilder();
      optionsBuilder.invoke(builderScope);
      Options.Builder builder = builderScope.builder;
      builder.enabled = builderScope.enabled;
      builder.locked = false;
      String name = builderScope.name;
      // A non-null name takes priority: it is written directly with resourceId -1 and fallback
      // false, and the scope's resourceId is ignored. Only without a name does setResource receive
      // the resource id.
      if (name != null) {
         boolean retain = builderScope.retain;
         builder.name = name;
         builder.resourceId = -1;
         builder.fallback = false;
         builder.retain = retain;
      } else {
         builder.setResource(builderScope.resourceId, false, builderScope.retain);
      }

      return builder.build();
   }

   /**
    * The receiver must be a TabViewModel, otherwise the cast throws ClassCastException. Registers
    * three observers, each built from the same context, on mainResults, mainEvents and
    * tertiaryResults, all tied to lifecycleOwner. quaternaryResults is left to observeState, so a
    * caller wanting every stream calls both.
    */
   public static final void observeAll(TabViewModelContract $this$observeAll, Context context, LifecycleOwner lifecycleOwner) {
      Intrinsics.checkNotNullParameter($this$observeAll, "<this>");
      TabViewModel tabViewModel = (TabViewModel)$this$observeAll;
      PaymentObserver mainResultsObserver = new PaymentObserver(context, 0);
      tabViewModel.mainResults.observe(lifecycleOwner, mainResultsObserver);

      PaymentSheetObserver mainEventsObserver = new PaymentSheetObserver(context, 0);
      tabViewModel.mainEvents.observe(lifecycleOwner, mainEventsObserver);

      DialogObserver tertiaryResultsObserver = new DialogObserver(context, 0);
      tabViewModel.tertiaryResults.observe(lifecycleOwner, tertiaryResultsObserver);
   }

   /**
    * Same cast rule as observeAll; registers only the quaternaryResults observer.
    */
   public static final void observeState(TabViewModelContract $this$observeState, Context context, LifecycleOwner lifecycleOwner) {
      Intrinsics.checkNotNullParameter($this$observeState, "<this>");
      FavouriteObserver quaternaryResultsObserver = new FavouriteObserver(context, 0);
      ((TabViewModel)$this$observeState).quaternaryResults.observe(lifecycleOwner, quaternaryResultsObserver);
   }

   /**
    * floatToIntBits yields an int that is sign-extended when widened, so the 0xFFFFFFFF mask keeps
    * it in the low 32 bits and leaves packFloat's upper word intact. For component -1.0f, the bits
    * 0xBF800000 widen to 0xFFFFFFFFBF800000, and the mask cuts them back to 0x00000000BF800000
    * before the OR.
    */
   public static final long packFloatBits(long packFloat, float component) {
      long packed = packFloat | (long)Float.floatToIntBits(component) & 4294967295L;
      Color.Companion companion = Color.Default;
      return packed;
   }

   public static Modifier paintContent(Modifier modifier, Painter painter, boolean sizeToIntrinsics, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int mask) {
      // Each mask bit marks a parameter to replace with its default: 2 gives sizeToIntrinsics
      // true, 4 Center alignment, 8 Fit scaling, 16 alpha 1, and 32 no color filter. Bit 1 is
      // never read, so painter is always taken as passed. For mask 6, only sizeToIntrinsics and
      // alignment are replaced.
      boolean sizeToIntrinsicsValue = (mask & 2) != 0 ? true : sizeToIntrinsics;
      Alignment alignmentValue = (mask & 4) != 0 ? Alignment.Companion.Center : alignment;
      ContentScale contentScaleValue = (mask & 8) != 0 ? ContentScale.Companion.Fit : contentScale;
      float alphaValue = (mask & 16) != 0 ? 1.0F : alpha;
      ColorFilter colorFilterValue = (mask & 32) != 0 ? null : colorFilter;
      // The null checks run after defaults are applied, so a null alignment or contentScale passes
      // when its mask bit is set.
      Intrinsics.checkNotNullParameter(modifier, "<this>");
      Intrinsics.checkNotNullParameter(alignmentValue, "alignment");
      Intrinsics.checkNotNullParameter(contentScaleValue, "contentScale");
      Function1<InspectorInfo, Unit> noInspectorInfo = InspectableValueKt.getNoInspectorInfo();
      Function1<InspectorInfo, Unit> inspectorInfo = InspectableValueKt.getNoInspectorInfo();
      // The painter modifier is chained after the receiver's existing elements with then, carrying
      // the resolved values.
      return modifier.then(new PainterModifier(painter, sizeToIntrinsicsValue, alignmentValue, contentScaleValue, alphaValue, colorFilterValue, inspectorInfo));
   }

   /**
    * Applies one accessibility flag to the JVM members behind a Kotlin callable. The
    * mutable-property branch must come before the plain KProperty branch, because a mutable
    * property is also a KProperty and would otherwise never have its setter changed. Members that
    * the lookups return as null are skipped.
    */
   public static final void setAccessibleFor(KCallable callable, boolean accessible) {
      if (callable instanceof KMutableProperty) {
         KProperty property = (KProperty)callable;
         Field field = ReflectionUtilsKt.getJavaField(property);
         if (field != null) {
            field.setAccessible(accessible);
         }

         Method getter = ReflectionUtilsKt.getJavaGetter(property);
         if (getter != null) {
            getter.setAccessible(accessible);
         }

         Method setter = ReflectionUtilsKt.getJavaSetter((KMutableProperty)callable);
         if (setter != null) {
            setter.setAccessible(accessible);
         }
      } else if (callable instanceof KProperty) {
         KProperty property = (KProperty)callable;
         Field field = ReflectionUtilsKt.getJavaField(property);
         if (field != null) {
            field.setAccessible(accessible);
         }

         Method getter = ReflectionUtilsKt.getJavaGetter(property);
         if (getter != null) {
            getter.setAccessible(accessible);
         }
      } else if (callable instanceof KProperty.Getter) {
         Field field = ReflectionUtilsKt.getJavaField(((KProperty.Getter)callable).getProperty());
         if (field != null) {
            field.setAccessible(accessible);
         }

         Method method = ReflectionUtilsKt.getJavaMethod((KFunction)callable);
         if (method != null) {
            method.setAccessible(accessible);
         }
      } else if (callable instanceof KMutableProperty.Setter) {
         Field field = ReflectionUtilsKt.getJavaField(((KMutableProperty.Setter)callable).getProperty());
         if (field != null) {
            field.setAccessible(accessible);
         }

         Method method = ReflectionUtilsKt.getJavaMethod((KFunction)callable);
         if (method != null) {
            method.setAccessible(accessible);
         }
      } else {
         // Any callable not matched above is treated as a KFunction; the cast throws
         // ClassCastException for other kinds.
         KFunction function = (KFunction)callable;
         Method method = ReflectionUtilsKt.getJavaMethod(function);
         if (method != null) {
            method.setAccessible(accessible);
         }

         // Besides the method and constructor, the member recorded in the callable's reflection
         // descriptor is also reached through getMemberInfo when it is an AccessibleObject.
         ReflectionSource source = ReflectConstructor.getDescriptor(callable);
         AccessibleObject accessibleObject = null;
         MemberRef memberRef;
         Member member;
         if (source != null && (memberRef = source.getMemberInfo()) != null) {
            member = memberRef.getMember();
         } else {
            member = null;
         }

         if (member instanceof AccessibleObject) {
            accessibleObject = (AccessibleObject)member;
         }

         if (accessibleObject != null) {
            accessibleObject.setAccessible(true);
         }

         Constructor constructor = ReflectionUtilsKt.getJavaConstructor(function);
         if (constructor != null) {
            constructor.setAccessible(accessible);
         }
      }
   }

   // Converts an IEEE P1363 (r || s) ECDSA signature to DER encoding.
   public static byte[] rawSignatureToDer(byte[] rawSignature) throws SignatureException {
      // The input holds r then s, rawLen bytes each, so an even length is expected; with an odd
      // length the last byte is never read.
      int rawLen = rawSignature.length / 2;
      int rLength;
      // Leading zero bytes of r are dropped.
      for (rLength = rawLen; rLength > 0 && rawSignature[rawLen - rLength] == 0; rLength--) {}

      int rOffset = rawLen - rLength;
      int rEncodedLength;
      // A leading 0x00 is needed when the high bit is set.
      if (rawSignature[rOffset] < 0) {
         rEncodedLength = rLength + 1;
      } else {
         rEncodedLength = rLength;
      }

      int sLength;
      // s is scanned the same way, over indices rawLen to rawLen * 2 - 1.
      for (sLength = rawLen; sLength > 0 && rawSignature[rawLen * 2 - sLength] == 0; sLength--) {}

      int sOffset = rawLen * 2 - sLength;
      int sEncodedLength;
      if (rawSignature[sOffset] < 0) {
         sEncodedLength = sLength + 1;
      } else {
         sEncodedLength = sLength;
      }

      // derLength is the SEQUENCE content length written as the length byte below. One length byte
      // can carry at most 255, so longer content is rejected.
      int derLength = DerHelper.encodedLength(rEncodedLength, 2, 2, sEncodedLength);
      if (derLength > 255) {
         throw new SignatureException("Invalid ECDSA signature format");
      }

      int offset = 1;
      byte[] der;
      // DER uses a one-byte length below 128. From 128 to 255, the long form 0x81 followed by one
      // length byte is needed, which is why der[1] gets -127 (0x81) and the length moves to index
      // 2. For a 33-byte r and a 32-byte s, the content is 2 + 33 + 2 + 32 = 69 bytes, so the
      // short form applies.
      if (derLength < 128) {
         der = new byte[DerHelper.encodedLength(rEncodedLength, 4, 2, sEncodedLength)];
      } else {
         der = new byte[DerHelper.encodedLength(rEncodedLength, 5, 2, sEncodedLength)];
         der[1] = -127;
         offset = 2;
      }

      // 48 is the SEQUENCE tag 0x30, and each 2 written below is the INTEGER tag. The indices
      // advance through tag, length and value in order.
      der[0] = 48;
      int rTagIndex = offset + 1;
      der[offset] = (byte)derLength;
      int rLengthIndex = rTagIndex + 1;
      der[rTagIndex] = 2;
      der[rLengthIndex] = (byte)rEncodedLength;
      // rEnd is the index just past r's value, where the s tag goes. Copying to rEnd - rLength
      // right-aligns the trimmed bytes, so a pad byte, when counted, stays as the zero the new
      // array already holds.
      int rEnd = rLengthIndex + 1 + rEncodedLength;
      System.arraycopy(rawSignature, rOffset, der, rEnd - rLength, rLength);
      int sLengthIndex = rEnd + 1;
      der[rEnd] = 2;
      der[sLengthIndex] = (byte)sEncodedLength;
      // s is right-aligned the same way within its sEncodedLength bytes.
      System.arraycopy(rawSignature, sOffset, der, sLengthIndex + 1 + sEncodedLength - sLength, sLength);
      return der;
   }

   /**
    * The varargs items are turned into a list and wrapped in a FontListFamily.
    */
   public static final FontFamily ofPairs(FontListItem... pairs) {
      return new FontListFamily(BookingFragmentCallback.listOf(pairs));
   }

   /**
    * Appends the string form of the descriptor from mapToJvmType, since
    * StringBuilder.append(Object) uses the object's toString.
    */
   public static final void appendTypeDescriptor(StringBuilder $this$appendTypeDescriptor, KotlinType type) {
      $this$appendTypeDescriptor.append(mapToJvmType(type));
   }

   /**
    * Each pair's first element must be a String, otherwise the cast throws ClassCastException. A
    * repeated key overwrites the earlier value, because a Bundle holds one value per key. The
    * capacity hint is the pair count.
    */
   public static final Bundle bundleOf(Pair... pairs) {
      Bundle bundle = new Bundle(pairs.length);
      int index = 0;

      for(int length = pairs.length; index < length; ++index) {
         Pair pair = pairs[index];
         String key = (String)pair.first;
         Object value = pair.second;
         // A null value is stored as a null String, so the key is present but holds null.
         if (value == null) {
            bundle.putString(key, (String)null);
         } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean)value);
         } else if (value instanceof Byte) {
            bundle.putByte(key, ((Number)value).byteValue());
         } else if (value instanceof Character) {
            bundle.putChar(key, (Character)value);
         } else if (value instanceof Double) {
            bundle.putDouble(key, ((Number)value).doubleValue());
         } else if (value instanceof Float) {
            bundle.putFloat(key, ((Number)value).floatValue());
         } else if (value instanceof Integer) {
            bundle.putInt(key, ((Number)value).intValue());
         } else if (value instanceof Long) {
            bundle.putLong(key, ((Number)value).longValue());
         } else if (value instanceof Short) {
            bundle.putShort(key, ((Number)value).shortValue());
         } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle)value);
         } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence)value);
         } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable)value);
         } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[])value);
         } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[])value);
         } else if (value instanceof char[]) {
            bundle.putCharArray(key, (char[])value);
         } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[])value);
         } else if (value instanceof float[]) {
            bundle.putFloatArray(key, (float[])value);
         } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[])value);
         } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[])value);
         } else if (value instanceof short[]) {
            bundle.putShortArray(key, (short[])value);
         } else if (value instanceof Object[]) {
            // Object arrays are dispatched on their runtime component type, not on their elements:
            // Parcelable first, then String before the wider CharSequence, then Serializable. A
            // String[] is therefore stored as a string array, and any other component type throws
            // IllegalArgumentException naming the type and key.
            Class componentType = value.getClass().getComponentType();
            Intrinsics.checkNotNull(componentType);
            if (Parcelable.class.isAssignableFrom(componentType)) {
               bundle.putParcelableArray(key, (Parcelable[])value);
            } else if (String.class.isAssignableFrom(componentType)) {
               bundle.putStringArray(key, (String[])value);
            } else if (CharSequence.class.isAssignableFrom(componentType)) {
               bundle.putCharSequenceArray(key, (CharSequence[])value);
            } else {
               if (!Serializable.class.isAssignableFrom(componentType)) {
                  String canonicalName = componentType.getCanonicalName();
                  throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + '"');
               }

               bundle.putSerializable(key, (Serializable)value);
            }
         } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable)value);
         } else if (value instanceof IBinder) {
            bundle.putBinder(key, (IBinder)value);
         } else if (value instanceof Size) {
            bundle.putSize(key, (Size)value);
         } else {
            // A value matching none of the types above throws IllegalArgumentException with its
            // class's canonical name and the key.
            if (!(value instanceof SizeF)) {
               String canonicalName = value.getClass().getCanonicalName();
               throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + '"');
            }

            bundle.putSizeF(key, (SizeF)value);
         }
      }

      return bundle;
   }

   /**
    * Returns one argument unchanged when the other is empty, so an empty side adds no wrapping.
    * When both are empty, second is returned; only two non-empty sets are combined into a
    * CompositeAnnotations.
    */
   public static final Annotations mergeNonEmpty(Annotations first, Annotations second) {
      Intrinsics.checkNotNullParameter(first, "first");
      Intrinsics.checkNotNullParameter(second, "second");
      return first.isEmpty() ? second : (second.isEmpty() ? first : new CompositeAnnotations(first, second));
   }

   /**
    * Writes an optional name, the parameter list and an optional return part. skipVoid, or bit 2
    * of reserved, adds the name, with "<init>" for constructors; skipReceiver, or bit 1, adds the
    * return part. The extension receiver's type comes first inside the parentheses, then each
    * value parameter. With reserved 3, a function foo with one parameter yields "foo(", that
    * parameter's descriptor, ")" and the return part.
    */
   public static String buildJvmSignature(FunctionDescriptor functionDescriptor, boolean skipReceiver, boolean skipVoid, int reserved) {
      // Bits of reserved switch the two flags on.
      if ((reserved & 1) != 0) {
         skipReceiver = true;
      }

      boolean appendName = (reserved & 2) != 0 ? true : skipVoid;
      Intrinsics.checkNotNullParameter(functionDescriptor, "<this>");
      StringBuilder $this$buildString = new StringBuilder();
      if (appendName) {
         String name;
         if (functionDescriptor instanceof ConstructorDescriptor) {
            name = "<init>";
         } else {
            name = functionDescriptor.getName().asString();
            Intrinsics.checkNotNullExpressionValue(name, "name.asString()");
         }

         $this$buildString.append(name);
      }

      $this$buildString.append("(");
      ReceiverParameterDescriptor receiverParameter = functionDescriptor.getExtensionReceiverParameter();
      if (receiverParameter != null) {
         KotlinType receiverType = receiverParameter.getType();
         Intrinsics.checkNotNullExpressionValue(receiverType, "it.type");
         appendTypeDescriptor($this$buildString, receiverType);
      }

      for (ValueParameterDescriptor parameter : functionDescriptor.getValueParameters()) {
         KotlinType parameterType = parameter.getType();
         Intrinsics.checkNotNullExpressionValue(parameterType, "parameter.type");
         appendTypeDescriptor($this$buildString, parameterType);
      }

      $this$buildString.append(")");
      // Constructors always end in "V". For other functions, the mapped return type is written
      // when TypeMapping.isPrimitive reports false. It is also written when that reports true but
      // the type is a value class or the descriptor is a DialogModel; otherwise "V" is written.
      if (skipReceiver) {
         boolean appendVoid = true;
         if (!(functionDescriptor instanceof ConstructorDescriptor)) {
            KotlinType returnType = functionDescriptor.getReturnType();
            Intrinsics.checkNotNull(returnType);
            if (TypeMapping.isPrimitive(returnType)) {
               KotlinType checkedReturnType = functionDescriptor.getReturnType();
               Intrinsics.checkNotNull(checkedReturnType);
               if (TypeUtils.isValueClass(checkedReturnType) || functionDescriptor instanceof DialogModel) {
                  appendVoid = false;
               }
            } else {
               appendVoid = false;
            }
         }

         if (appendVoid) {
            $this$buildString.append("V");
         } else {
            KotlinType returnType = functionDescriptor.getReturnType();
            Intrinsics.checkNotNull(returnType);
            appendTypeDescriptor($this$buildString, returnType);
         }
      }

      String signature = $this$buildString.toString();
      Intrinsics.checkNotNullExpressionValue(signature, "StringBuilder().apply(builderAction).toString()");
      return signature;
   }

   /**
    * Returns null for local declarations, callables not directly inside a class, classes with
    * special names, and callables whose original is not a SimpleFunctionDescriptor. Otherwise it
    * returns the owner's internal name, a dot and the signature.
    */
   public static final String getInternalOwnerName(CallableDescriptor $this$internalOwnerName) {
      Intrinsics.checkNotNullParameter($this$internalOwnerName, "<this>");
      if (DescriptorUtils.isLocal($this$internalOwnerName)) {
         return null;
      }

      DeclarationDescriptor containingDeclaration = $this$internalOwnerName.getContainingDeclaration();
      ClassDescriptor classDescriptor;
      if (containingDeclaration instanceof ClassDescriptor) {
         classDescriptor = (ClassDescriptor)containingDeclaration;
      } else {
         classDescriptor = null;
      }

      if (classDescriptor == null) {
         return null;
      }

      if (classDescriptor.getName().isSpecial) {
         return null;
      }

      CallableDescriptor original = $this$internalOwnerName.getOriginal();
      SimpleFunctionDescriptor function;
      if (original instanceof SimpleFunctionDescriptor) {
         function = (SimpleFunctionDescriptor)original;
      } else {
         function = null;
      }

      if (function == null) {
         return null;
      }

      // reserved 3 sets both bits, so the signature includes the name and the return part.
      String signature = buildJvmSignature(function, false, false, 3);
      JavaToKotlinClassMap classMap = JavaToKotlinClassMap.INSTANCE;
      FqNameUnsafe fqName = FqNames.fqNameSafe(classDescriptor).toUnsafe();
      Intrinsics.checkNotNullExpressionValue(fqName, "fqNameSafe.toUnsafe()");
      // A Kotlin class with a Java counterpart in JavaToKotlinClassMap is named by that Java
      // class; every other class goes through TypeMapper.mapClassName.
      ClassId jvmClassId = classMap.mapKotlinToJava(fqName);
      String internalName;
      if (jvmClassId != null) {
         internalName = JvmClassNames.byClassId(jvmClassId).getInternalName();
         Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
      } else {
         internalName = TypeMapper.mapClassName(classDescriptor, Defaults.INSTANCE);
      }

      Intrinsics.checkNotNullParameter(internalName, "internalName");
      return internalName + "." + signature;
   }

   /**
    * str is a String.format pattern, and the message is formatted before Log.d is called, whether
    * or not debug output is shown.
    */
   public static void logDebug(String tag, String str, Object obj) {
      Log.d(tagFor(tag), String.format(str, obj));
   }

   /**
    * The varargs array is passed on as the format arguments, so several placeholders can be
    * filled.
    */
   public static void logDebugVarargs(String tag, String str, Object... obj) {
      Log.d(tagFor(tag), String.format(str, obj));
   }

   public static void logError(String tag, String str, Throwable th) {
      Log.e(tagFor(tag), str, th);
   }

   /**
    * Returns the holder's value field as is, with no check on the field itself.
    */
   public static final Value getRangeOf(Holder $this$rangeOf) {
      Intrinsics.checkNotNullParameter($this$rangeOf, "<this>");
      return $this$rangeOf.value;
   }

   /**
    * Both pack helpers narrow the number to float and put 1L << 32 in the upper word, so
    * packDouble keeps only float precision. For packInt(3), the result is 0x0000000140400000: bit
    * 32 comes from the constant, and the float bits of 3.0f sit below.
    */
   public static final long packDouble(double b) {
      return packFloatBits(4294967296L, (float)b);
   }

   /**
    * Ints beyond 2^24 in magnitude may not survive the float conversion exactly.
    */
   public static final long packInt(int b) {
      return packFloatBits(4294967296L, (float)b);
   }

   /**
    * Joins "TransportRuntime." with str to form the tag used by each log helper here.
    */
   public static String tagFor(String str) {
      return Strings.concat("TransportRuntime.", str);
   }

   public static void logInfo(String tag, String str) {
      Log.i(tagFor(tag), str);
   }

   // Carry-less product of two 4-word field elements into an 8-word result.
   public static void multiplyField(long[] x, long[] y, long[] zz) {
      // Karatsuba-style: the four expanded limbs are multiplied pairwise, then products of XORed
      // limb pairs supply the cross terms, with XOR serving as both addition and subtraction since
      // there are no carries. zz must be zero on entry, because multiplyChunk XORs into it;
      // multiply and multiplyAdd pass fresh arrays. u is scratch shared by every chunk call, and
      // its u[0] is never written, so it stays 0.
      long[] a = new long[4];
      long[] b = new long[4];
      expandField(x, a);
      expandField(y, b);
      long[] u = new long[8];
      multiplyChunk(u, a[0], b[0], zz, 0);
      multiplyChunk(u, a[1], b[1], zz, 1);
      multiplyChunk(u, a[2], b[2], zz, 2);
      multiplyChunk(u, a[3], b[3], zz, 3);

      // Folds neighbouring limb products into the middle terms of each two-limb step, before the
      // cross products are XORed in at offsets 1 and 3.
      for (int i = 5; i > 0; --i) {
         zz[i] ^= zz[i - 1];
      }

      multiplyChunk(u, a[0] ^ a[1], b[0] ^ b[1], zz, 1);
      multiplyChunk(u, a[2] ^ a[3], b[2] ^ b[3], zz, 3);

      // The same folding one level up, with a stride of two limbs for the two halves.
      for (int i = 7; i > 1; --i) {
         zz[i] ^= zz[i - 2];
      }

      long a02 = a[0] ^ a[2];
      long a13 = a[1] ^ a[3];
      long b02 = b[0] ^ b[2];
      long b13 = b[1] ^ b[3];
      multiplyChunk(u, a02 ^ a13, b02 ^ b13, zz, 3);
      // The products of a02 and a13 with their b counterparts are built in c, overlapping at c[1],
      // and are spread over limbs 2 to 5.
      long[] c = new long[3];
      multiplyChunk(u, a02, b02, c, 0);
      multiplyChunk(u, a13, b13, c, 1);
      long c0 = c[0];
      long c1 = c[1];
      long c2 = c[2];
      zz[2] ^= c0;
      zz[3] ^= c0 ^ c1;
      zz[4] ^= c1 ^ c2;
      zz[5] ^= c2;

      // Limb i sits at bit 49 * i, so each limb is shifted into its 64-bit word. Limb 2 at bit 98
      // goes to word 1 shifted left 34, limb 4 at bit 196 to word 3 shifted left 4, limb 5 at bit
      // 245 to word 3 shifted left 53, and limb 7 at bit 343 to word 5 shifted left 23. No limb
      // reaches word 7, so it is cleared.
      long z0 = zz[0];
      long z1 = zz[1];
      long z2 = zz[2];
      long z3 = zz[3];
      long z4 = zz[4];
      long z5 = zz[5];
      long z6 = zz[6];
      long z7 = zz[7];
      zz[0] = z0 ^ z1 << 49;
      zz[1] = z1 >>> 15 ^ z2 << 34;
      zz[2] = z2 >>> 30 ^ z3 << 19;
      zz[3] = z3 >>> 45 ^ z4 << 4 ^ z5 << 53;
      zz[4] = z4 >>> 60 ^ z6 << 38 ^ z5 >>> 11;
      zz[5] = z6 >>> 26 ^ z7 << 23;
      zz[6] = z7 >>> 41;
      zz[7] = 0L;
   }

   /**
    * Mirrors setAccessibleFor's dispatch and returns true only when each member found reports
    * isAccessible. A member that a lookup returns as null counts as accessible, so a callable with
    * no JVM members is reported accessible; any failing check falls through to false.
    */
   public static final boolean isAllAccessible(KCallable $this$isAccessible) {
      boolean isMutableProperty = $this$isAccessible instanceof KMutableProperty;
      boolean accessible = true;
      if (isMutableProperty) {
         KProperty property = (KProperty)$this$isAccessible;
         Field field = ReflectionUtilsKt.getJavaField(property);
         if (field != null ? field.isAccessible() : true) {
            Method getter = ReflectionUtilsKt.getJavaGetter(property);
            if (getter != null ? getter.isAccessible() : true) {
               Method setter = ReflectionUtilsKt.getJavaSetter((KMutableProperty)$this$isAccessible);
               if (setter != null ? setter.isAccessible() : true) {
                  return accessible;
               }
            }
         }
      } else if ($this$isAccessible instanceof KProperty) {
         KProperty property = (KProperty)$this$isAccessible;
         Field field = ReflectionUtilsKt.getJavaField(property);
         if (field != null ? field.isAccessible() : true) {
            Method getter = ReflectionUtilsKt.getJavaGetter(property);
            if (getter != null ? getter.isAccessible() : true) {
               return accessible;
            }
         }
      } else if ($this$isAccessible instanceof KProperty.Getter) {
         Field field = ReflectionUtilsKt.getJavaField(((KProperty.Getter)$this$isAccessible).getProperty());
         if (field != null ? field.isAccessible() : true) {
            Method method = ReflectionUtilsKt.getJavaMethod((KFunction)$this$isAccessible);
            if (method != null ? method.isAccessible() : true) {
               return accessible;
            }
         }
      } else if ($this$isAccessible instanceof KMutableProperty.Setter) {
         Field field = ReflectionUtilsKt.getJavaField(((KMutableProperty.Setter)$this$isAccessible).getProperty());
         if (field != null ? field.isAccessible() : true) {
            Method method = ReflectionUtilsKt.getJavaMethod((KFunction)$this$isAccessible);
            if (method != null ? method.isAccessible() : true) {
               return accessible;
            }
         }
      } else {
         KFunction function = (KFunction)$this$isAccessible;
         Method method = ReflectionUtilsKt.getJavaMethod(function);
         if (method != null ? method.isAccessible() : true) {
            ReflectionSource source = ReflectConstructor.getDescriptor($this$isAccessible);
            AccessibleObject accessibleObject = null;
            MemberRef memberRef;
            Member member;
            if (source != null && (memberRef = source.getMemberInfo()) != null) {
               member = memberRef.getMember();
            } else {
               member = null;
            }

            if (member instanceof AccessibleObject) {
               accessibleObject = (AccessibleObject)member;
            }

            if (accessibleObject != null ? accessibleObject.isAccessible() : true) {
               Constructor constructor = ReflectionUtilsKt.getJavaConstructor(function);
               if (constructor != null ? constructor.isAccessible() : true) {
                  return accessible;
               }
            }
         }
      }

      return false;
   }

   /**
    * True only when the type's constructor is an ErrorTypeConstructor.
    */
   public static final boolean isSpecialType(KotlinType $this$isSpecialType) {
      Intrinsics.checkNotNullParameter($this$isSpecialType, "<this>");
      return $this$isSpecialType.getConstructor() instanceof ErrorTypeConstructor;
   }

   /**
    * Tests bits 32 to 39 only, ignoring all others. Values from packInt and packDouble have bit 32
    * set, so they give false.
    */
   public static final boolean isHighBitsZero(long $this$isHighBitsZero) {
      Color.Companion companion = Color.Default;
      return ($this$isHighBitsZero & 0xff00000000L) == 0L;
   }

   /**
    * Uses the code and message of the first error when the list exists and its first entry is
    * non-null. A null list, an empty list or a null first entry gives an AppError with a fixed
    * message and a null code.
    */
   public static final AppError toAppError(BelroNexApiErrorResponse belroNexApiErrorResponse) {
      Intrinsics.checkNotNullParameter(belroNexApiErrorResponse, "belroNexApiErrorResponse");
      List<BelroNexApiError> errors = belroNexApiErrorResponse.getErrors();
      AppError appError;
      BelroNexApiError firstError;
      if (errors != null && (firstError = CollectionsKt.getOrNull(errors, 0)) != null) {
         String code = firstError.getCode();
         String message = firstError.getMessage();
         appError = new AppError(message, code);
      } else {
         appError = null;
      }

      return appError == null ? new AppError("Failed to map BelroNexApiErrorResponse to AppError", (String)null, 2) : appError;
   }

   /**
    * Maps in TypeMappingMode.GENERIC with the default settings and MappingFlags.DO_NOTHING, and
    * casts the result to JvmTypeDescriptor.
    */
   public static final JvmTypeDescriptor mapToJvmType(KotlinType $this$mapToJvmType) {
      Intrinsics.checkNotNullParameter($this$mapToJvmType, "<this>");
      return (JvmTypeDescriptor)TypeMapper.mapType(
              $this$mapToJvmType,
              JvmTypeFactory.INSTANCE,
              TypeMappingMode.GENERIC,
              Defaults.INSTANCE,
              MappingFlags.DO_NOTHING
      );
   }

   // Reduces an 8-word product to a 4-word field element.
   public static void reduceField(long[] xx, long[] z) {
      // Only words 0 to 6 are read; word 7 is ignored, which matches multiplyField clearing it.
      // Words 4 to 6 are folded down with shifts of 1, 14, 15, 49, 50 and 63. z[3] keeps only bit
      // 0 of t3, so a result spans at most 3 * 64 + 1 = 193 bits, and the rest of t3 is folded
      // into z[0] and z[1] through t.
      long x0 = xx[0];
      long x1 = xx[1];
      long x2 = xx[2];
      long x3 = xx[3];
      long x4 = xx[4];
      long x5 = xx[5];
      long x6 = xx[6];
      long t4 = x4 ^ x6 >>> 50;
      long t3 = x3 ^ (x6 >>> 1 ^ x6 << 14) ^ x5 >>> 50;
      long t = t3 >>> 1;
      z[0] = x0 ^ t4 << 63 ^ t ^ t << 15;
      z[1] = t >>> 49 ^ (x1 ^ x5 << 63 ^ (t4 >>> 1 ^ t4 << 14));
      z[2] = x2 ^ x6 << 63 ^ (x5 >>> 1 ^ x5 << 14) ^ t4 >>> 50;
      z[3] = 1L & t3;
   }

   // Squares x n times in a row.
   public static void squareN(long[] x, int n, long[] z) {
      // tt is reused for every round. Because the count test follows the first reduction, an n of
      // 0 or less still does one square and reduce. For n = 3 the calls run square, reduce,
      // square, reduce, square, reduce.
      long[] tt = new long[8];
      squareField(x, tt);

      while (true) {
         reduceField(tt, z);
         if (--n <= 0) {
            return;
         }

         squareField(z, tt);
      }
   }

   /**
    * Addition here is XOR, word by word. Seven words are covered so the method can also accumulate
    * unreduced products, so every array needs at least 7 words; z may be the same array as x or y,
    * as multiplyAdd does.
    */
   public static void addField(long[] x, long[] y, long[] z) {
      z[0] = x[0] ^ y[0];
      z[1] = x[1] ^ y[1];
      z[2] = x[2] ^ y[2];
      z[3] = x[3] ^ y[3];
      z[4] = x[4] ^ y[4];
      z[5] = x[5] ^ y[5];
      z[6] = x[6] ^ y[6];
   }

   // Splits a field element into 49-bit limbs.
   public static void expandField(long[] x, long[] z) {
      // The mask 562949953421311 is 2^49 - 1. Limb boundaries fall at bits 49, 98 and 147, so x1
      // is shifted left 15, x2 left 30 and x3 left 45. z[3] is left unmasked; with a reduced x[3]
      // holding at most bit 0, it spans 46 bits.
      long x0 = x[0];
      long x1 = x[1];
      long x2 = x[2];
      long x3 = x[3];
      z[0] = x0 & 562949953421311L;
      z[1] = (x0 >>> 49 ^ x1 << 15) & 562949953421311L;
      z[2] = (x1 >>> 34 ^ x2 << 30) & 562949953421311L;
      z[3] = x2 >>> 19 ^ x3 << 45;
   }

   // Multiplies two 49-bit limbs and xors the result into z at zOff.
   public static void multiplyChunk(long[] u, long x, long y, long[] z, int zOff) {
      // u becomes a table of y multiplied without carries by 0 to 7; for example, u[3] is 2y ^ y
      // and u[7] is 6y ^ y. u[0] must already be 0.
      u[1] = y;
      u[2] = u[1] << 1;
      u[3] = u[2] ^ y;
      u[4] = u[2] << 1;
      u[5] = u[4] ^ y;
      u[6] = u[3] << 1;
      u[7] = u[6] ^ y;
      // The low 6 bits of x are handled first. The loop then takes 15-bit windows at shifts 36, 21
      // and 6, five 3-bit lookups each, covering bits 0 to 50.
      int bits = (int)x;
      long low = u[bits & 7];
      low = u[bits >>> 3 & 7] << 3 ^ low;
      long high = 0L;
      int shift = 36;

      do {
         int window = (int)(x >>> shift);
         long g = u[window & 7] ^ u[window >>> 3 & 7] << 3 ^ u[window >>> 6 & 7] << 6 ^ u[window >>> 9 & 7] << 9 ^ u[window >>> 12 & 7] << 12;
         low ^= g << shift;
         // Java uses only the low 6 bits of a long shift count, so shifting by -shift shifts by 64
         // - shift. For shift 36 that is 28, which catches the bits of g that the left shift
         // pushed past bit 63.
         high ^= g >>> -shift;
         shift -= 15;
      } while(shift > 0);

      // The product of two 49-bit limbs has up to 97 bits. Its low 49 bits go to z[zOff] and the
      // rest to z[zOff + 1], with high shifted left 15 because 64 - 49 = 15.
      z[zOff] ^= 562949953421311L & low;
      z[zOff + 1] ^= low >>> 49 ^ high << 15;
   }

   /**
    * Keeps only bit 0 of x[3], placing it at zz[6] for the following reduceField call.
    */
   public static void squareField(long[] x, long[] zz) {
      LongArrayUtils.copy(x, 0, 3, zz, 0);
      zz[6] = x[3] & 1L;
   }

   /**
    * Computes the unreduced product into a fresh array, then reduces it into z. z may be x or y,
    * since both are read before z is written.
    */
   public static void multiply(long[] x, long[] y, long[] z) {
      long[] tt = new long[8];
      multiplyField(x, y, tt);
      reduceField(tt, z);
   }

   /**
    * XORs the unreduced product into zz without reducing, so several products can be summed and
    * reduced once with reduceField; zz needs at least 7 words.
    */
   public static void multiplyAdd(long[] x, long[] y, long[] zz) {
      long[] tt = new long[8];
      multiplyField(x, y, tt);
      addField(zz, tt, zz);
   }
}

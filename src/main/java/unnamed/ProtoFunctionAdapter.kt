/*
 * Implements a group of Tink and app callback interfaces in one class, where the caseId fixed at
 * construction picks which library call each Tink-facing method makes. constructPrimitive, get,
 * parseKey, serializeKey and serializeParameters switch on caseId and cast their argument to the
 * type that branch expects, so a mismatched key or parameters object throws ClassCastException.
 * The remaining methods ignore caseId: they return a fixed extractor, pass a double through
 * unchanged, delegate Bundle conversion to Rating, discard an activity result or parse parameters
 * one way.
 */
package unnamed

import android.os.Bundle

import androidx.activity.result.ActivityResult

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Rating
import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.LegacyProtoKey
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.PrimitiveSet
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationKey
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDeriver
import com.google.crypto.tink.prf.internal.LegacyFullPrf
import com.google.crypto.tink.signature.PredefinedSignatureParameters
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager
import com.google.crypto.tink.signature.RsaSsaPssParameters
import com.google.crypto.tink.signature.internal.LegacyFullSign
import com.google.crypto.tink.signature.internal.LegacyFullVerify
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters

import java.security.GeneralSecurityException

/**
 * caseId is public and never changes; each method reads it on every call, so one instance only
 * ever reaches the branches its value selects.
 */
class ProtoFunctionAdapter(@JvmField val caseId: Int) :
    TinkBugException.ThrowingSupplier<Any>,
    PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>,
    StreamExtractorFactory,
    Bundleable.Creator<Bundleable>,
    DoubleTransform,
    ActivityResultHandler<ActivityResult>,
    ParametersSerializer.ParametersSerializationFunction<Parameters, Serialization>,
    ParametersParser.ParametersParsingFunction<Serialization>,
    KeySerializer.KeySerializationFunction<Key, Serialization>,
    KeyParser.KeyParsingFunction<Serialization> {

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        // Unlisted ids, such as 13 or 20, fall to the else branch and build a LegacyFullVerify;
        // ids 10, 11 and 14 need the key to already be the cast type.
        return when (caseId) {
            10 -> PrfBasedKeyDeriver.create(key as PrfBasedKeyDerivationKey)
            11 -> LegacyFullPrf.create(key as LegacyProtoKey)
            // Only this branch passes the key on without a cast.
            12 -> PrimitiveSet.Builder.a(key)
            14 -> LegacyFullSign.create(key as LegacyProtoKey)
            else -> LegacyFullVerify.create(key as LegacyProtoKey)
        }
    }

    override fun createExtractors(): Array<StreamExtractor> {
        // A fresh one-element array is returned on every call.
        return arrayOf(DefaultStreamExtractor())
    }

    override fun identityDouble(d: Double): Double {
        return d
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return Rating.a(bundle)
    }

    override fun get(): Any {
        // Ids 10 to 24 and anything above 27 or below 0 fall to the else branch, so caseId 12 here
        // returns RsaSsaPkcs1SignKeyManager.d().
        return when (caseId) {
            0 -> PredefinedSignatureParameters.n()
            1 -> PredefinedSignatureParameters.d()
            2 -> PredefinedStreamingAeadParameters.d()
            3 -> PredefinedStreamingAeadParameters.e()
            4 -> PredefinedStreamingAeadParameters.h()
            5 -> PredefinedStreamingAeadParameters.g()
            6 -> PredefinedStreamingAeadParameters.c()
            7 -> PredefinedStreamingAeadParameters.a()
            8 -> PredefinedStreamingAeadParameters.b()
            9 -> PredefinedStreamingAeadParameters.f()
            25 -> RsaSsaPkcs1SignKeyManager.b()
            26 -> RsaSsaPkcs1SignKeyManager.a()
            27 -> RsaSsaPkcs1SignKeyManager.c()
            else -> RsaSsaPkcs1SignKeyManager.d()
        }
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        // The result is not used.
    }

    override fun parseKey(serialization: Serialization, secretKeyAccess: SecretKeyAccess?): Key {
        // The cast runs before the switch, so a non-proto serialization throws regardless of
        // caseId.
        val protoKeySerialization = serialization as ProtoKeySerialization
        // Only 22 selects d; every other id, including 23, uses f.
        return when (caseId) {
            22 -> RsaSsaPkcs1ProtoSerialization.d(protoKeySerialization, secretKeyAccess)
            else -> RsaSsaPkcs1ProtoSerialization.f(protoKeySerialization, secretKeyAccess)
        }
    }

    override fun parseParameters(serialization: Serialization): Parameters {
        // Ignores caseId, so every instance parses parameters the same way.
        return RsaSsaPkcs1ProtoSerialization.b(serialization as ProtoParametersSerialization)
    }

    override fun serializeKey(key: Key, secretKeyAccess: SecretKeyAccess?): Serialization {
        return when (caseId) {
            // caseId 21 expects a public key; any other id expects a private key and throws
            // ClassCastException when given a public one.
            21 -> RsaSsaPkcs1ProtoSerialization.a(key as RsaSsaPkcs1PublicKey, secretKeyAccess)
            else -> RsaSsaPkcs1ProtoSerialization.c(key as RsaSsaPkcs1PrivateKey, secretKeyAccess)
        }
    }

    override fun serializeParameters(parameters: Parameters): Serialization {
        return when (caseId) {
            // Only 19 takes the PKCS1 path; any other id treats the input as PSS parameters.
            19 -> RsaSsaPkcs1ProtoSerialization.e(parameters as RsaSsaPkcs1Parameters)
            else -> RsaSsaPssProtoSerialization.c(parameters as RsaSsaPssParameters)
        }
    }
}

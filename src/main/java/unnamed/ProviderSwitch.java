/*
 * Packs many small callbacks into one class. A single kind number, fixed at construction, picks
 * the target inside every interface method, so an instance can serve as a Tink supplier, key or
 * parameters serializer or parser, a Firebase task continuation or version extractor, an ExoPlayer
 * listener event or bundle creator, or an object stream provider. Each method tests only the kinds
 * it lists and sends every other value to its default branch, so an instance built for one
 * interface and called through another still runs that default. fromBundle and
 * provideObjectInputStream ignore kind.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.EcdsaSignKeyManager;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.InputStream;
import java.io.ObjectInputStream;

public final class ProviderSwitch implements
        TinkBugException.ThrowingSupplier,
        ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, Bundleable.Creator, ListenerSet.Event, Invocable, Continuation, ObjectInputStreamProvider, LibraryVersionComponent.VersionExtractor {
    /**
     * Final, so it is fixed for the instance's lifetime; each method maps only the values it lists
     * and treats the rest as its default.
     */
    public final int kind;

    public ProviderSwitch(int i) {
        this.kind = i;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            case 25:
                return FcmBroadcastProcessor.c(task);
            default:
                return FirebaseAppCheckTokenProvider.c(task);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        switch (this.kind) {
            case 28:
                return FirebaseCommonRegistrar.c((Context) obj);
            default:
                return FirebaseCommonRegistrar.b((Context) obj);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return EcdsaSignKeyManager.b();
            case 1:
                return EciesAeadHkdfPrivateKeyManager.b();
            case 2:
                return EciesAeadHkdfPrivateKeyManager.a();
            case 3:
                return EciesAeadHkdfPrivateKeyManager.c();
            case 4:
                return EciesAeadHkdfPrivateKeyManager.e();
            case 5:
                return EciesParameters.a();
            case 12:
                return Ed25519PrivateKeyManager.a();
            default:
                return Ed25519PrivateKeyManager.b();
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return ExoPlaybackException.a(bundle);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        switch (this.kind) {
            case 9:
                return EciesProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
            case 11:
                return EciesProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
            case 17:
                return Ed25519ProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
            default:
                return Ed25519ProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) {
        switch (this.kind) {
            case 7:
                return EciesProtoSerialization.e((ProtoParametersSerialization) serialization);
            default:
                return Ed25519ProtoSerialization.e((ProtoParametersSerialization) serialization);
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return ObjectStreamFactory.a(inputStream);
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        switch (this.kind) {
            case 8:
                return EciesProtoSerialization.d((EciesPublicKey) key, secretKeyAccess);
            case 10:
                return EciesProtoSerialization.a((EciesPrivateKey) key, secretKeyAccess);
            case 16:
                return Ed25519ProtoSerialization.c((Ed25519PublicKey) key, secretKeyAccess);
            default:
                return Ed25519ProtoSerialization.f((Ed25519PrivateKey) key, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) {
        switch (this.kind) {
            case 6:
                return EciesProtoSerialization.f((EciesParameters) parameters);
            default:
                return Ed25519ProtoSerialization.a((Ed25519Parameters) parameters);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 21:
                ((Player.Listener) obj).onSeekProcessed();
                return;
            case 22:
                PlayerListener playerListener = (PlayerListener) obj;
                int i = PlayerController.INIT_TOKEN;
                // Builds a fresh timeout error on each delivery, wraps it with fixed numeric codes
                // and reports it through onPlayerError.
                PlayerTimeoutException timeoutException = new PlayerTimeoutException("Player release timed out.", 0);
                playerListener.onPlayerError(new ExoPlaybackException2(2, 1003, timeoutException));
                return;
            case 23:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
            default:
                ((PlayerListener) obj).onRenderedFirstFrame();
                return;
        }
    }
}

/*
 * Rebuilds parcelled objects for one of thirty target types, chosen by the type code given at
 * construction. createFromParcel either hands the parcel to the target's own parcel constructor or
 * reads the fields itself, in the order the writer stored them. newArray uses the same
 * code-to-type mapping to allocate a typed array. Codes 0 through 28 each pick one type, and any
 * other code falls through to Mp4TimestampData.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreData
import java.util.LinkedList
import java.util.TreeSet

/**
 * type is fixed for each instance and is taken from this field, never read from the parcel, so
 * writer and reader must agree on which creator handles which class.
 */
public class ParcelableCreator(val type: Int) : Parcelable.Creator<Any?> {

	/**
	 * Reads must follow exactly the order and types the matching writer used; one mismatch shifts
	 * every later read.
	 */
	override fun createFromParcel(parcel: Parcel): Any? = when(type) {
		0 -> {
			val resultCode = parcel.readInt()
			// An int flag comes before the optional Intent: 0 means no Intent was written, and any
			// other value means the Intent's fields follow.
			val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
			androidx.activity.result.ActivityResult(resultCode, data)
		}

		1 ->
			com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState().apply {
				a = 0
				// A -1 in the parcel decodes to null; any other int is kept as is.
				a = parcel.readInt().let { if(it != -1) it else null }
				b = parcel.readParcelable<Rect>(com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState::class.java.classLoader)
		}

		2 ->
			ApicFrame(parcel)

		3 -> {
			// The string comes first in the parcel even though AppInfoTable takes the code first;
			// the !! throws if the string was written as null.
			val text = parcel.readString()!!
			val code = parcel.readInt()
			AppInfoTable(code, text)
		}

		4 ->
			BinaryFrame(parcel)

		5 ->
			com.beloo.widget.chipslayoutmanager.cache.CacheParcelableContainer().apply {
				a = TreeSet()
				b = TreeSet()

				val layoutPositions: LinkedList<Int?> = LinkedList()
				val cacheItemStoragePositions: LinkedList<Int?> = LinkedList()

				// Both lists are read in full, layout positions first and then storage positions,
				// before being copied into TreeSets, which sort them and drop repeats; for
				// example, a read of [4, 1, 4] becomes {1, 4}.
				parcel.readList(layoutPositions, Int::class.java.classLoader)
				parcel.readList(cacheItemStoragePositions, Int::class.java.classLoader)

				a = TreeSet(layoutPositions)
				b = TreeSet(cacheItemStoragePositions)
		}

		6 ->
			com.facebook.share.model.CameraEffectArguments(parcel)

		7 ->
			com.facebook.share.model.CameraEffectTextures(parcel)

		8 ->
			ChapterFrame(parcel)

		9 ->
			ChapterTocFrame(parcel)

		10 ->
			CommentFrame(parcel)

		// Three strings and then an int, in that order.
		11 ->
			DirectStoreData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())

		12 ->
			DrmInitData(parcel)

		13 ->
			EventMessage(parcel)

		14 ->
			GeobFrame(parcel)

		15 ->
			IcyHeaders(parcel)

		16 ->
			IcyInfo(parcel)

		17 -> {
			// A missing IntentSender fails here with a NullPointerException; the fill-in Intent
			// may be null.
			val sender = parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
			val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
			val flagsMask = parcel.readInt()
			val flagsValues = parcel.readInt()
			IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
		}

		18 ->
			InternalFrame(parcel)

		19 ->
			MdtaMetadataEntry(parcel)

		20 ->
			MediaBrowserCompat.MediaItem(parcel)

		21 -> {
			// The framework MediaDescription is read first and then converted to the compat form;
			// a null result yields null.
			val created: Any? = MediaDescription.CREATOR.createFromParcel(parcel)
			var compat: MediaDescriptionCompat? = null
			if (created != null) {
				val description = created as MediaDescription
				val mediaId: String? = DescriptionAccess.getMediaId(description)
				val title: CharSequence? = DescriptionAccess.getTitle(description)
				val subtitle: CharSequence? = DescriptionAccess.getSubtitle(description)
				val descriptionText: CharSequence? = DescriptionAccess.getDescription(description)
				val iconBitmap: Bitmap? = DescriptionAccess.getIconBitmap(description)
				val iconUri: Uri? = DescriptionAccess.getIconUri(description)
				var extras: Bundle? = DescriptionAccess.getExtras(description)
				if (extras != null) {
					extras = BundleHelper.prepare(extras)
				}
				// A media URI may travel inside the extras under the MEDIA_URI key.
				val mediaUri: Uri? = if (extras != null) {
					extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
				} else {
					null
				}
				if (mediaUri != null) {
					// If the extras hold nothing but the URI and the NULL_BUNDLE_FLAG marker (size
					// 2), they become null; otherwise only those two keys are removed, so the
					// result keeps just the remaining extras.
					if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
						&& extras.size() == 2) {
						extras = null
					} else {
						extras.remove("android.support.v4.media.description.MEDIA_URI")
						extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
					}
				}
				// When the extras carried no URI, the media URI comes from the description itself.
				val resolvedMediaUri = mediaUri ?: DescriptionMediaUri.getMediaUri(description)
				compat = MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras,
					resolvedMediaUri)
				compat.i = description
			}
			compat
		}

		22 ->
			MediaMetadataCompat(parcel)

		23 ->
			MediaSessionCompat.QueueItem(parcel)

		// The token wraps whatever Parcelable is read with a null class loader; the second
		// argument is passed as null.
		24 ->
			MediaSessionCompat.Token(
				parcel.readParcelable<Parcelable>(null), null
			)

		25 ->
			Metadata(parcel)

		26 ->
			MlltFrame(parcel)

		27 ->
			MotionPhotoMetadata(parcel)

		28 ->
			Mp4LocationData(parcel)

		/*29*/else ->
			Mp4TimestampData(parcel)
	}


	/**
	 * Returns a typed array for the same codes as createFromParcel; the unchecked cast to
	 * Array<Any?> works because JVM object arrays are covariant, but storing an element of another
	 * type throws ArrayStoreException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> = when(type) {
		0 ->
			arrayOfNulls<androidx.activity.result.ActivityResult>(size)

		1 ->
			arrayOfNulls<com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState>(size)

		2 ->
			arrayOfNulls<ApicFrame>(size)

		3 ->
			arrayOfNulls<AppInfoTable>(size)

		4 ->
			arrayOfNulls<BinaryFrame>(size)

		5 ->
			arrayOfNulls<com.beloo.widget.chipslayoutmanager.cache.CacheParcelableContainer>(size)

		6 ->
			arrayOfNulls<com.facebook.share.model.CameraEffectArguments>(size)

		7 ->
			arrayOfNulls<com.facebook.share.model.CameraEffectTextures>(size)

		8 ->
			arrayOfNulls<ChapterFrame>(size)

		9 ->
			arrayOfNulls<ChapterTocFrame>(size)

		10 ->
			arrayOfNulls<CommentFrame>(size)

		11 ->
			arrayOfNulls<DirectStoreData>(size)

		12 ->
			arrayOfNulls<DrmInitData>(size)

		13 ->
			arrayOfNulls<EventMessage>(size)

		14 ->
			arrayOfNulls<GeobFrame>(size)

		15 ->
			arrayOfNulls<IcyHeaders>(size)

		16 ->
			arrayOfNulls<IcyInfo>(size)

		17 ->
			arrayOfNulls<IntentSenderRequest>(size)

		18 ->
			arrayOfNulls<InternalFrame>(size)

		19 ->
			arrayOfNulls<MdtaMetadataEntry>(size)

		20 ->
			arrayOfNulls<MediaBrowserCompat.MediaItem>(size)

		21 ->
			arrayOfNulls<MediaDescriptionCompat>(size)

		22 ->
			arrayOfNulls<MediaMetadataCompat>(size)

		23 ->
			arrayOfNulls<MediaSessionCompat.QueueItem>(size)

		24 ->
			arrayOfNulls<MediaSessionCompat.Token>(size)

		25 ->
			arrayOfNulls<Metadata>(size)

		26 ->
			arrayOfNulls<MlltFrame>(size)

		27 ->
			arrayOfNulls<MotionPhotoMetadata>(size)

		28 ->
			arrayOfNulls<Mp4LocationData>(size)

		/*29*/else ->
			arrayOfNulls<Mp4TimestampData>(size)
	} as Array<Any?>
}

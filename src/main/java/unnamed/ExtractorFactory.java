/*
 * ExtractorsFactory that delegates createExtractors to the static factory of one ExoPlayer
 * extractor class, chosen by an id fixed at construction. Ids 0 to 13 each map to their own class,
 * and every other id falls back to the WAV extractor. One instance therefore always yields the
 * same kind of extractor array, so the caller picks the container format by choosing the id.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class ExtractorFactory implements ExtractorsFactory {
    /**
     * Fixed at construction; selects the extractor family on every createExtractors call.
     */
    public final int id;
    public ExtractorFactory(int i) {
        this.id = i;
    }
    @Override
    public final Extractor[] createExtractors() {
        // Example: id 9 yields Mp3Extractor.a(). Negative ids, or ids of 14 and up, reach the
        // default branch and get WavExtractor.a().
        switch (this.id) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
                return AdtsExtractor.a();
            case 3:
                return AmrExtractor.a();
            case 4:
                // Calls the static method a on the ExtractorsFactory interface itself rather than
                // on an extractor class.
                return ExtractorsFactory.a();
            case 5:
                return FlacExtractor.a();
            case 6:
                return FlvExtractor.a();
            case 7:
                return FragmentedMp4Extractor.a();
            case 8:
                return MatroskaExtractor.a();
            case 9:
                return Mp3Extractor.a();
            case 10:
                // The only branch that calls b instead of a.
                return Mp4Extractor.b();
            case 11:
                return OggExtractor.a();
            case 12:
                return PsExtractor.a();
            case 13:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }
}

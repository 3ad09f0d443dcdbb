/*
 * Built once per track from its format, support bits and SelectionParameters. The constructor
 * derives every ranking field up front, so comparisons only read final values. getSelectionScore
 * reports eligibility as 0, 1 or 2, and isSameTrack checks shared dimensions, MIME type and
 * support flags. compareTo orders candidates through a fixed chain of criteria.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

/**
 * A representation of how well a track fits with the track selection parameters.
 */
public final class TrackCandidate extends TrackEntry implements Comparable {

  public final SelectionParameters parameters;
  /**
   * Position of the first system-locale language that the track matches with a positive score;
   * Integer.MAX_VALUE with score 0 when none matches.
   */
  public final int localeIndex;
  public final int localeScore;
  public final boolean allowAnyMimeType;
  /**
   * Index of the track's MIME type in the preferred MIME type list, or
   * {@link Integer#MAX_VALUE} if it is not listed.
   */
  public final int mimeTypeIndex;
  public final String language;
  /**
   * Same as localeIndex, but computed over parameters.preferredLanguages.
   */
  public final int languageIndex;
  public final int languageScore;
  public final boolean isWithinConstraints;
  public final boolean isDefault;
  public final boolean isForced;
  public final boolean matchesPrimaryFlag;
  public final boolean matchesSecondaryFlag;
  public final boolean formatSupported;
  public final int width;
  public final int height;
  public final int bitrate;
  /**
   * 0 when the track fails support or constraint checks that the parameters do not relax; 2 when
   * it also passes every strict check in the constructor; otherwise 1.
   */
  public final int selectionScore;
  public final int roleScore;

  public TrackCandidate(
      int rendererIndex,
      TrackGroupInfo trackGroup,
      int rendererIndexInTrackGroup,
      SelectionParameters parameters,
      int trackSupport,
      boolean applyTrackSelectionsAutoSelection,
      FormatFilter additionalConstraintsFunction,
      int mimeTypeIndex) {
    super(rendererIndex, trackGroup, rendererIndexInTrackGroup);
    this.parameters = parameters;
    // Mask tested against trackSupport below; 24 also admits bit 8, which 16 alone does not.
    int selectionEligibility = parameters.widerEligibility ? 24 : 16;
    // Fixed false, so isSameTrack requires both tracks to have a non-null, equal MIME type.
    this.allowAnyMimeType = false;
    language = TrackScoring.normalizeLanguage(this.format.d);
    formatSupported = SupportFlags.isSupported(trackSupport, false);
    int bestNoLocalePreferenceIndex = Integer.MAX_VALUE;
    int bestNoLocalePreferenceScore = 0;
    // The first preferred language with a positive score wins and the loop stops, even if a later
    // one would score higher.
    for (int i = 0; i < parameters.preferredLanguages.size(); i++) {
      int score =
          TrackScoring.languageScore(this.format, (String) parameters.preferredLanguages.get(i), false);
      if (score > 0) {
        bestNoLocalePreferenceIndex = i;
        bestNoLocalePreferenceScore = score;
        break;
      }
    }
    languageIndex = bestNoLocalePreferenceIndex;
    languageScore = bestNoLocalePreferenceScore;
    roleScore = TrackScoring.roleFlagScore(this.format.f, 0);
    androidx.media3.common.b format = this.format;
    // A track with no bits set in f counts as default, as does one with bit 0 set.
    isDefault = format.f == 0 || (format.f & 1) != 0;
    isForced = (format.e & 1) != 0;
    width = format.A;
    height = format.B;
    bitrate = format.i;
    // An unknown value (-1) passes its check, and height is not tested. For example, width -1 with
    // bitrate 800000 under maxBitrate 1000000 passes if the filter accepts the format.
    isWithinConstraints =
        (bitrate == -1 || bitrate <= parameters.maxBitrate)
            && (width == -1 || width <= parameters.maxWidth)
            && additionalConstraintsFunction.apply(format);
    String[] localeLanguages = CommonUtil.systemLanguageCodes();
    int bestLocalePreferenceIndex = Integer.MAX_VALUE;
    int bestLocalePreferenceScore = 0;
    for (int i = 0; i < localeLanguages.length; i++) {
      int score =
          TrackScoring.languageScore(this.format, localeLanguages[i], false);
      if (score > 0) {
        bestLocalePreferenceIndex = i;
        bestLocalePreferenceScore = score;
        break;
      }
    }
    localeIndex = bestLocalePreferenceIndex;
    localeScore = bestLocalePreferenceScore;

    int priorityMimeTypeIndex = Integer.MAX_VALUE;
    for (int i = 0; i < parameters.preferredMimeTypes.size(); i++) {
      String mimeType = this.format.m;
      // Exact, case-sensitive match; a null MIME type never matches, which leaves the index at
      // Integer.MAX_VALUE.
      if (mimeType != null && mimeType.equals(parameters.preferredMimeTypes.get(i))) {
        priorityMimeTypeIndex = i;
        break;
      }
    }
    this.mimeTypeIndex = priorityMimeTypeIndex;
    matchesPrimaryFlag = SupportFlags.decoderSupport(trackSupport) == 128;
    matchesSecondaryFlag = SupportFlags.hardwareSupport(trackSupport) == 64;
    // A supported track within constraints with a known bitrate gets 1 when auto-selection applies
    // and allowWithoutAutoSelection is false. The same track with auto-selection off and an
    // eligible support bit gets 2.
    if (SupportFlags.isSupported(trackSupport, parameters.allowExceedingCapabilities)
        && (this.isWithinConstraints || parameters.allowExceedingConstraints)) {
      parameters.preferences.getClass();
      selectionScore =
          SupportFlags.isSupported(trackSupport, false)
                  && this.isWithinConstraints
                  && this.format.i != -1
                  && (parameters.allowWithoutAutoSelection || !applyTrackSelectionsAutoSelection)
                  && (trackSupport & selectionEligibility) != 0
              ? 2
              : 1;
    } else {
      selectionScore = 0;
    }
  }

  @Override
  public final int getSelectionScore() {
    return selectionScore;
  }

  @Override
  public final boolean isSameTrack(TrackEntry rhs) {
    TrackCandidate other = (TrackCandidate) rhs;
    parameters.getClass();
    // Both tracks need known, equal width and height plus matching support flags; bitrate and
    // language play no part.
    return this.format.A != -1
        && this.format.A == other.format.A
        && (allowAnyMimeType
        || (this.format.m != null
        && TextUtils.equals(this.format.m, other.format.m)))
        && this.format.B != -1
        && this.format.B == other.format.B
        && this.matchesPrimaryFlag == other.matchesPrimaryFlag
        && this.matchesSecondaryFlag == other.matchesSecondaryFlag;
  }

  @Override
  public final int compareTo(Object other) {
    return compareCandidate((TrackCandidate) other);
  }

  /**
   * A positive result means this candidate ranks above other; criteria are tried in order and the
   * first difference decides.
   */
  public final int compareCandidate(TrackCandidate other) {
    boolean isWithinRendererCapabilities = this.formatSupported;
    boolean isWithinConstraints = this.isWithinConstraints;
    // Chosen from this candidate's own flags only: VALUE_ORDERING when it is supported and within
    // constraints, otherwise its reverse, which inverts the size and bitrate preference.
    Ordering bitrateOrdering =
        isWithinConstraints && isWithinRendererCapabilities
            ? TrackScoring.VALUE_ORDERING
            : TrackScoring.VALUE_ORDERING.reverse();
    // Support is compared first, then language, role, forced and default flags, locale,
    // constraints and MIME position. Indexes use reversed natural order, so position 0 beats
    // position 3 and an unmatched MAX_VALUE ranks lowest.
    ComparisonChain chain = ComparisonChain.start()
        .compareFalseFirst(isWithinRendererCapabilities, other.formatSupported)
        .compare(Integer.valueOf(languageIndex), Integer.valueOf(other.languageIndex), Ordering.natural().reverse())
        .compare(languageScore, other.languageScore)
        .compare(roleScore, other.roleScore)
        .compareFalseFirst(isForced, other.isForced)
        .compareFalseFirst(isDefault, other.isDefault)
        .compare(Integer.valueOf(localeIndex), Integer.valueOf(other.localeIndex), Ordering.natural().reverse())
        .compare(localeScore, other.localeScore)
        .compareFalseFirst(isWithinConstraints, other.isWithinConstraints)
        .compare(Integer.valueOf(mimeTypeIndex), Integer.valueOf(other.mimeTypeIndex), Ordering.natural().reverse());
    parameters.getClass();
    ComparisonChain chain2 = chain
        .compareFalseFirst(this.matchesPrimaryFlag, other.matchesPrimaryFlag)
        .compareFalseFirst(this.matchesSecondaryFlag, other.matchesSecondaryFlag)
        .compare(Integer.valueOf(width), Integer.valueOf(other.width), bitrateOrdering)
        .compare(Integer.valueOf(height), Integer.valueOf(other.height), bitrateOrdering);
    // Bitrate is only compared between tracks of the same language.
    return (CommonUtil.areEqual(this.language, other.language)
        ? chain2.compare(Integer.valueOf(bitrate), Integer.valueOf(other.bitrate), bitrateOrdering)
        : chain2).result();
  }
}

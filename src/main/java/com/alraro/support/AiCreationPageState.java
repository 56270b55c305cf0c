/*
 * Holds one immutable snapshot of an AI creation screen: gallery and history lists with their
 * paging and refresh flags, the fields of a generation in progress, a preview item, per-feature
 * prices, coin display values and option lists. Every field is final and set once in the
 * constructor, so any change means building a new object. The constructor rejects null for every
 * reference field except errorMessage, previewImageUrl and downloadProgress. equals, hashCode and
 * toString each cover every field, so two snapshots can be compared by value to tell whether
 * anything changed.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

/**
 * Behaves as a value class: instances built from equal arguments are equal and hash alike, because
 * equals compares each field through Intrinsics.areEqual or == and hashCode folds the same fields
 * in the same order. The class is final, so no subclass can add state that equals would ignore.
 */
public final class AiCreationPageState {
   /**
    * Raw List, so element types are not checked here. The list passed in is kept by reference, and
    * its contents take part in equals and hashCode through List.equals and List.hashCode.
    */
   private final List galleryImages;
   private final List historyImages;
   private final boolean isGenerating;
   private final String generatingPrompt;
   private final int generationProgress;
   private final int shimmerSweep;
   private final String generationPhase;
   private final int generationElapsedSec;
   /**
    * Nullable: the constructor does not check it, and hashCode maps null to 0.
    */
   private final String errorMessage;
   private final String userCoin;
   /**
    * Nullable like errorMessage; a null here also hashes to 0.
    */
   private final String previewImageUrl;
   private final String previewPromptText;
   private final String previewResolution;
   private final boolean previewCanDelete;
   private final boolean previewIsVideo;
   private final boolean previewIsRunning;
   /**
    * Boxed and nullable, so null is distinct from 0.0f. Equality goes through Float.equals, which
    * treats NaN as equal to itself and 0.0f as different from -0.0f.
    */
   private final Float downloadProgress;
   private final String selectedSubTab;
   /**
    * The price fields and coinRate are plain ints with no range check, so zero or negative values
    * are stored as given.
    */
   private final int text2ImgPrice;
   private final int img2ImgPrice;
   private final int styleTransferPrice;
   private final int img2VideoPrice;
   private final int img2Video10sPrice;
   private final int faceSwapPrice;
   private final int undressPrice;
   private final String coinName;
   private final int coinRate;
   private final List funcTabs;
   private final List modelStyles;
   private final List resolutionOptions;
   private final List resolutionOptionsImage;
   private final List resolutionOptionsVideo;
   private final List stepOptions;
   /**
    * Raw Map kept by reference; equals and hashCode delegate to the map's own implementations.
    */
   private final Map defaultParams;
   private final boolean galleryHasMore;
   private final boolean historyHasMore;
   private final boolean isLoadingMoreGallery;
   private final boolean isLoadingMoreHistory;
   private final boolean isRefreshingGallery;
   private final boolean isRefreshingHistory;
   private final List prompts;
   private final boolean t2vEnabled;

   /**
    * Takes every field positionally, in declaration order. Many neighbouring parameters share a
    * type (runs of String, int and boolean), so swapped arguments still compile. Only nullness is
    * validated, and nothing is copied or trimmed.
    */
   public AiCreationPageState(List galleryImages, List historyImages, boolean isGenerating, String generatingPrompt, int generationProgress, int shimmerSweep, String generationPhase, int generationElapsedSec, String errorMessage, String userCoin, String previewImageUrl, String previewPromptText, String previewResolution, boolean previewCanDelete, boolean previewIsVideo, boolean previewIsRunning, Float downloadProgress, String selectedSubTab, int text2ImgPrice, int img2ImgPrice, int styleTransferPrice, int img2VideoPrice, int img2Video10sPrice, int faceSwapPrice, int undressPrice, String coinName, int coinRate, List funcTabs, List modelStyles, List resolutionOptions, List resolutionOptionsImage, List resolutionOptionsVideo, List stepOptions, Map defaultParams, boolean galleryHasMore, boolean historyHasMore, boolean isLoadingMoreGallery, boolean isLoadingMoreHistory, boolean isRefreshingGallery, boolean isRefreshingHistory, List prompts, boolean t2vEnabled) {
      // All checks run before any field is assigned, so a failing check throws before the object
      // holds any value; the exception message names the parameter.
      Intrinsics.checkNotNullParameter(galleryImages, "galleryImages");
      Intrinsics.checkNotNullParameter(historyImages, "historyImages");
      Intrinsics.checkNotNullParameter(generatingPrompt, "generatingPrompt");
      Intrinsics.checkNotNullParameter(generationPhase, "generationPhase");
      Intrinsics.checkNotNullParameter(userCoin, "userCoin");
      Intrinsics.checkNotNullParameter(previewPromptText, "previewPromptText");
      Intrinsics.checkNotNullParameter(previewResolution, "previewResolution");
      Intrinsics.checkNotNullParameter(selectedSubTab, "selectedSubTab");
      Intrinsics.checkNotNullParameter(coinName, "coinName");
      Intrinsics.checkNotNullParameter(funcTabs, "funcTabs");
      Intrinsics.checkNotNullParameter(modelStyles, "modelStyles");
      Intrinsics.checkNotNullParameter(resolutionOptions, "resolutionOptions");
      Intrinsics.checkNotNullParameter(resolutionOptionsImage, "resolutionOptionsImage");
      Intrinsics.checkNotNullParameter(resolutionOptionsVideo, "resolutionOptionsVideo");
      Intrinsics.checkNotNullParameter(stepOptions, "stepOptions");
      Intrinsics.checkNotNullParameter(defaultParams, "defaultParams");
      Intrinsics.checkNotNullParameter(prompts, "prompts");
      // Fields are assigned straight from the arguments, so the caller's collections become this
      // state's collections.
      this.galleryImages = galleryImages;
      this.historyImages = historyImages;
      this.isGenerating = isGenerating;
      this.generatingPrompt = generatingPrompt;
      this.generationProgress = generationProgress;
      this.shimmerSweep = shimmerSweep;
      this.generationPhase = generationPhase;
      this.generationElapsedSec = generationElapsedSec;
      this.errorMessage = errorMessage;
      this.userCoin = userCoin;
      this.previewImageUrl = previewImageUrl;
      this.previewPromptText = previewPromptText;
      this.previewResolution = previewResolution;
      this.previewCanDelete = previewCanDelete;
      this.previewIsVideo = previewIsVideo;
      this.previewIsRunning = previewIsRunning;
      this.downloadProgress = downloadProgress;
      this.selectedSubTab = selectedSubTab;
      this.text2ImgPrice = text2ImgPrice;
      this.img2ImgPrice = img2ImgPrice;
      this.styleTransferPrice = styleTransferPrice;
      this.img2VideoPrice = img2VideoPrice;
      this.img2Video10sPrice = img2Video10sPrice;
      this.faceSwapPrice = faceSwapPrice;
      this.undressPrice = undressPrice;
      this.coinName = coinName;
      this.coinRate = coinRate;
      this.funcTabs = funcTabs;
      this.modelStyles = modelStyles;
      this.resolutionOptions = resolutionOptions;
      this.resolutionOptionsImage = resolutionOptionsImage;
      this.resolutionOptionsVideo = resolutionOptionsVideo;
      this.stepOptions = stepOptions;
      this.defaultParams = defaultParams;
      this.galleryHasMore = galleryHasMore;
      this.historyHasMore = historyHasMore;
      this.isLoadingMoreGallery = isLoadingMoreGallery;
      this.isLoadingMoreHistory = isLoadingMoreHistory;
      this.isRefreshingGallery = isRefreshingGallery;
      this.isRefreshingHistory = isRefreshingHistory;
      this.prompts = prompts;
      this.t2vEnabled = t2vEnabled;
   }

   /**
    * Getters return the stored references. If a returned list is mutable, changing it also changes
    * this object's equals and hashCode results, which breaks lookups of it in hash-based
    * collections.
    */
   public final List getResolutionOptions() {
      return this.resolutionOptions;
   }

   public final List getResolutionOptionsImage() {
      return this.resolutionOptionsImage;
   }

   public final List getResolutionOptionsVideo() {
      return this.resolutionOptionsVideo;
   }

   public final String getSelectedSubTab() {
      return this.selectedSubTab;
   }

   public final int getShimmerSweep() {
      return this.shimmerSweep;
   }

   public final List getStepOptions() {
      return this.stepOptions;
   }

   public final int getStyleTransferPrice() {
      return this.styleTransferPrice;
   }

   public final boolean isT2vEnabled() {
      return this.t2vEnabled;
   }

   public final int getText2ImgPrice() {
      return this.text2ImgPrice;
   }

   public final int getUndressPrice() {
      return this.undressPrice;
   }

   public final String getUserCoin() {
      return this.userCoin;
   }

   public final boolean isGenerating() {
      return this.isGenerating;
   }

   public final boolean isLoadingMoreGallery() {
      return this.isLoadingMoreGallery;
   }

   public final boolean isLoadingMoreHistory() {
      return this.isLoadingMoreHistory;
   }

   public final boolean isRefreshingGallery() {
      return this.isRefreshingGallery;
   }

   public final boolean isRefreshingHistory() {
      return this.isRefreshingHistory;
   }

   public final String getCoinName() {
      return this.coinName;
   }

   public final int getCoinRate() {
      return this.coinRate;
   }

   public final Map getDefaultParams() {
      return this.defaultParams;
   }

   /**
    * May return null; callers must tell null apart from a progress of 0.
    */
   public final Float getDownloadProgress() {
      return this.downloadProgress;
   }

   /**
    * May return null, since the constructor accepts null here.
    */
   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public final int getFaceSwapPrice() {
      return this.faceSwapPrice;
   }

   public final List getFuncTabs() {
      return this.funcTabs;
   }

   public final boolean isGalleryHasMore() {
      return this.galleryHasMore;
   }

   public final List getGalleryImages() {
      return this.galleryImages;
   }

   public final String getGeneratingPrompt() {
      return this.generatingPrompt;
   }

   public final int getGenerationElapsedSec() {
      return this.generationElapsedSec;
   }

   public final String getGenerationPhase() {
      return this.generationPhase;
   }

   public final int getGenerationProgress() {
      return this.generationProgress;
   }

   public final boolean isHistoryHasMore() {
      return this.historyHasMore;
   }

   public final List getHistoryImages() {
      return this.historyImages;
   }

   public final int getImg2ImgPrice() {
      return this.img2ImgPrice;
   }

   public final int getImg2Video10sPrice() {
      return this.img2Video10sPrice;
   }

   public final int getImg2VideoPrice() {
      return this.img2VideoPrice;
   }

   public final List getModelStyles() {
      return this.modelStyles;
   }

   public final boolean isPreviewCanDelete() {
      return this.previewCanDelete;
   }

   /**
    * May return null, since the constructor accepts null here.
    */
   public final String getPreviewImageUrl() {
      return this.previewImageUrl;
   }

   public final boolean isPreviewIsRunning() {
      return this.previewIsRunning;
   }

   public final boolean isPreviewIsVideo() {
      return this.previewIsVideo;
   }

   public final String getPreviewPromptText() {
      return this.previewPromptText;
   }

   public final String getPreviewResolution() {
      return this.previewResolution;
   }

   public final List getPrompts() {
      return this.prompts;
   }

   /**
    * Checks identity first, then type, then every field in declaration order, and returns false at
    * the first difference. The order of the checks affects only how early a mismatch is found, not
    * the result.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AiCreationPageState)) {
         return false;
      } else {
         AiCreationPageState state = (AiCreationPageState)other;
         // Intrinsics.areEqual is null-safe: two nulls count as equal, and otherwise it uses
         // equals on the left value.
         if (!Intrinsics.areEqual(this.galleryImages, state.galleryImages)) {
            return false;
         } else if (!Intrinsics.areEqual(this.historyImages, state.historyImages)) {
            return false;
         } else if (this.isGenerating != state.isGenerating) {
            return false;
         } else if (!Intrinsics.areEqual(this.generatingPrompt, state.generatingPrompt)) {
            return false;
         } else if (this.generationProgress != state.generationProgress) {
            return false;
         } else if (this.shimmerSweep != state.shimmerSweep) {
            return false;
         } else if (!Intrinsics.areEqual(this.generationPhase, state.generationPhase)) {
            return false;
         } else if (this.generationElapsedSec != state.generationElapsedSec) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorMessage, state.errorMessage)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userCoin, state.userCoin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previewImageUrl, state.previewImageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previewPromptText, state.previewPromptText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previewResolution, state.previewResolution)) {
            return false;
         } else if (this.previewCanDelete != state.previewCanDelete) {
            return false;
         } else if (this.previewIsVideo != state.previewIsVideo) {
            return false;
         } else if (this.previewIsRunning != state.previewIsRunning) {
            return false;
         } else if (!Intrinsics.areEqual(this.downloadProgress, state.downloadProgress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedSubTab, state.selectedSubTab)) {
            return false;
         } else if (this.text2ImgPrice != state.text2ImgPrice) {
            return false;
         } else if (this.img2ImgPrice != state.img2ImgPrice) {
            return false;
         } else if (this.styleTransferPrice != state.styleTransferPrice) {
            return false;
         } else if (this.img2VideoPrice != state.img2VideoPrice) {
            return false;
         } else if (this.img2Video10sPrice != state.img2Video10sPrice) {
            return false;
         } else if (this.faceSwapPrice != state.faceSwapPrice) {
            return false;
         } else if (this.undressPrice != state.undressPrice) {
            return false;
         } else if (!Intrinsics.areEqual(this.coinName, state.coinName)) {
            return false;
         } else if (this.coinRate != state.coinRate) {
            return false;
         } else if (!Intrinsics.areEqual(this.funcTabs, state.funcTabs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.modelStyles, state.modelStyles)) {
            return false;
         } else if (!Intrinsics.areEqual(this.resolutionOptions, state.resolutionOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.resolutionOptionsImage, state.resolutionOptionsImage)) {
            return false;
         } else if (!Intrinsics.areEqual(this.resolutionOptionsVideo, state.resolutionOptionsVideo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stepOptions, state.stepOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.defaultParams, state.defaultParams)) {
            return false;
         } else if (this.galleryHasMore != state.galleryHasMore) {
            return false;
         } else if (this.historyHasMore != state.historyHasMore) {
            return false;
         } else if (this.isLoadingMoreGallery != state.isLoadingMoreGallery) {
            return false;
         } else if (this.isLoadingMoreHistory != state.isLoadingMoreHistory) {
            return false;
         } else if (this.isRefreshingGallery != state.isRefreshingGallery) {
            return false;
         } else if (this.isRefreshingHistory != state.isRefreshingHistory) {
            return false;
         } else if (!Intrinsics.areEqual(this.prompts, state.prompts)) {
            return false;
         } else {
            // t2vEnabled is the last field checked; reaching this line means all earlier fields
            // matched.
            return this.t2vEnabled == state.t2vEnabled;
         }
      }
   }

   /**
    * Folds the fields in the same order as equals. Each step multiplies the running result by 31
    * and adds the next field's hash, and int overflow wraps silently. Booleans contribute 1231 for
    * true and 1237 for false, and the nullable fields contribute 0 when null.
    */
   public int hashCode() {
      // Example: with two empty lists, each hashing to 1, result is 1 * 31 + 1 = 32. If
      // isGenerating is false, the next line computes 32 * 31 + 1237 = 2229 and then multiplies by
      // 31 again before adding the prompt hash.
      int result = this.galleryImages.hashCode() * 31 + this.historyImages.hashCode();
      result = (result * 31 + Boolean.hashCode(this.isGenerating)) * 31 + this.generatingPrompt.hashCode();
      result = (result * 31 + Integer.hashCode(this.generationProgress)) * 31 + Integer.hashCode(this.shimmerSweep);
      result = (result * 31 + this.generationPhase.hashCode()) * 31 + Integer.hashCode(this.generationElapsedSec);
      String optionalText = this.errorMessage;
      // downloadHash starts at 0 and stays 0 until downloadProgress is read below, so it also
      // supplies the 0 used for a null previewImageUrl.
      int downloadHash = 0;
      int optionalHash;
      if (optionalText == null) {
         optionalHash = 0;
      } else {
         optionalHash = optionalText.hashCode();
      }

      result = (result * 31 + optionalHash) * 31 + this.userCoin.hashCode();
      optionalText = this.previewImageUrl;
      // Resets optionalHash to 0 through downloadHash, so a null previewImageUrl does not reuse
      // the errorMessage hash left from the step above.
      optionalHash = downloadHash;
      if (optionalText != null) {
         optionalHash = optionalText.hashCode();
      }

      result = (result * 31 + optionalHash) * 31 + this.previewPromptText.hashCode();
      result = (result * 31 + this.previewResolution.hashCode()) * 31 + Boolean.hashCode(this.previewCanDelete);
      result = (result * 31 + Boolean.hashCode(this.previewIsVideo)) * 31 + Boolean.hashCode(this.previewIsRunning);
      // Float.hashCode is derived from the float's bit pattern, which keeps it consistent with the
      // Float.equals used in equals.
      Float progress = this.downloadProgress;
      if (progress != null) {
         downloadHash = progress.hashCode();
      }

      // Same rule in one expression: each nested pair of parentheses multiplies by 31 and adds one
      // more field, here the download hash, the sub-tab and the seven price fields.
      result = ((((((((result * 31 + downloadHash) * 31 + this.selectedSubTab.hashCode()) * 31 + Integer.hashCode(this.text2ImgPrice)) * 31 + Integer.hashCode(this.img2ImgPrice)) * 31 + Integer.hashCode(this.styleTransferPrice)) * 31 + Integer.hashCode(this.img2VideoPrice)) * 31 + Integer.hashCode(this.img2Video10sPrice)) * 31 + Integer.hashCode(this.faceSwapPrice)) * 31 + Integer.hashCode(this.undressPrice);
      result = (((result * 31 + this.coinName.hashCode()) * 31 + Integer.hashCode(this.coinRate)) * 31 + this.funcTabs.hashCode()) * 31 + this.modelStyles.hashCode();
      result = (result * 31 + this.resolutionOptions.hashCode()) * 31 + this.resolutionOptionsImage.hashCode();
      result = (result * 31 + this.resolutionOptionsVideo.hashCode()) * 31 + this.stepOptions.hashCode();
      result = (((((((result * 31 + this.defaultParams.hashCode()) * 31 + Boolean.hashCode(this.galleryHasMore)) * 31 + Boolean.hashCode(this.historyHasMore)) * 31 + Boolean.hashCode(this.isLoadingMoreGallery)) * 31 + Boolean.hashCode(this.isLoadingMoreHistory)) * 31 + Boolean.hashCode(this.isRefreshingGallery)) * 31 + Boolean.hashCode(this.isRefreshingHistory)) * 31 + this.prompts.hashCode();
      // Adds the last field, t2vEnabled, matching the last check in equals.
      return result * 31 + Boolean.hashCode(this.t2vEnabled);
   }

   /**
    * Prints every field as name=value in declaration order. Null fields print as null, and lists
    * and the map print through their own toString.
    */
   public String toString() {
      return "AiCreationPageState(galleryImages=" + this.galleryImages + ", historyImages=" + this.historyImages + ", isGenerating=" + this.isGenerating + ", generatingPrompt=" + this.generatingPrompt + ", generationProgress=" + this.generationProgress + ", shimmerSweep=" + this.shimmerSweep + ", generationPhase=" + this.generationPhase + ", generationElapsedSec=" + this.generationElapsedSec + ", errorMessage=" + this.errorMessage + ", userCoin=" + this.userCoin + ", previewImageUrl=" + this.previewImageUrl + ", previewPromptText=" + this.previewPromptText + ", previewResolution=" + this.previewResolution + ", previewCanDelete=" + this.previewCanDelete + ", previewIsVideo=" + this.previewIsVideo + ", previewIsRunning=" + this.previewIsRunning + ", downloadProgress=" + this.downloadProgress + ", selectedSubTab=" + this.selectedSubTab + ", text2ImgPrice=" + this.text2ImgPrice + ", img2ImgPrice=" + this.img2ImgPrice + ", styleTransferPrice=" + this.styleTransferPrice + ", img2VideoPrice=" + this.img2VideoPrice + ", img2Video10sPrice=" + this.img2Video10sPrice + ", faceSwapPrice=" + this.faceSwapPrice + ", undressPrice=" + this.undressPrice + ", coinName=" + this.coinName + ", coinRate=" + this.coinRate + ", funcTabs=" + this.funcTabs + ", modelStyles=" + this.modelStyles + ", resolutionOptions=" + this.resolutionOptions + ", resolutionOptionsImage=" + this.resolutionOptionsImage + ", resolutionOptionsVideo=" + this.resolutionOptionsVideo + ", stepOptions=" + this.stepOptions + ", defaultParams=" + this.defaultParams + ", galleryHasMore=" + this.galleryHasMore + ", historyHasMore=" + this.historyHasMore + ", isLoadingMoreGallery=" + this.isLoadingMoreGallery + ", isLoadingMoreHistory=" + this.isLoadingMoreHistory + ", isRefreshingGallery=" + this.isRefreshingGallery + ", isRefreshingHistory=" + this.isRefreshingHistory + ", prompts=" + this.prompts + ", t2vEnabled=" + this.t2vEnabled + ")";
   }
}

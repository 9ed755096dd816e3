package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Class to monitor certain settings to detect and fix inconsistencies between the primary and
 * secondary sides. Where a setting differs, the secondary side is set to match the primary side,
 * and a message describing the action taken is recorded for the user.
 * </p><p>
 *
 * Settings to watch:
 * <ul>
 *  <li>Tx/Rx Spacing</li>
 *  <li>Tx frequency</li>
 *  <li>Capacity/Modulation</li>
 *  <li>Tx Power</li>
 *  <li>Factory Tx Mute</li>
 *  <li>ATPC values</li>
 *  <li>Peer polarity</li>
 *  <li>Do sets</li>
 * </ul>
 *
 */
public class ConfigConsistencyChecker extends BaseFrame implements Checkable, LinkSynchroniser {
   /**
    * List of messages for the user.
    */
   private final List messages = new ArrayList();

   /**
    * Local device info.
    */
   private final ConfigurableInterface config;

   /**
    * Flag to recall we've already created the primary side access.
    */
   private boolean primaryCreated;

   /**
    * Flag to recall we've already created the secondary side access.
    */
   private boolean secondaryCreated;

   /**
    * Variables for accessing relevant settings for the primary side.
    */
   private SideComponents primarySides;

   /**
    * Variables for accessing relevant settings for the secondary side.
    */
   private SideComponents secondarySides;

   /**
    * Interface for accessing do sets.
    */
   private DoHolder primaryDo;

   /**
    * Interface for accessing do sets on secondary side.
    */
   private DoHolder secondaryDo;

   /**
    * Interface for access triple do sets on the primary side.
    */
   private TripleDoHolder primaryTriple;

   /**
    * Interface for access triple do sets on the secondary side.
    */
   private TripleDoHolder secondaryTriple;

   /**
    * Flag to let us know some activity is going on so we don't retrigger.
    */
   private boolean running = false;

   /**
    * Constructor.
    * @param name Name of the object.
    * @param config Local device info.
    */
   public ConfigConsistencyChecker(String name, ConfigurableInterface config) {
      // config is checked for null below. Every side holder later connects its models through it.
      super(name);

      Assertions2.requireNonNull(config);
      this.config = config;
   }

   /**
    * Set up connectable notifications.
    */
   public void synchronise() {
      // Each needs* test also requires that its field is still null. Repeated calls therefore only
      // create holders that are missing, and never replace one.
      if ( needsPrimarySide() ) {
         primarySides = new SideComponents(this, ProtectionRole.LOCAL_PRIMARY);
         primaryCreated = true;
      }

      if ( needsSecondarySide() ) {
         secondarySides = new SideComponents(this, ProtectionRole.LOCAL_SECONDARY);
         secondaryCreated = true;
      }

      // Primary do set access.
      if (needsPrimaryDo()) {
         primaryDo = new DoHolder(this, ProtectionRole.LOCAL_PRIMARY);
      }

      // Secondary do set access.
      if (needsSecondaryDo()) {
         secondaryDo = new DoHolder(this, ProtectionRole.LOCAL_SECONDARY);
      }

      // Primary triple do set access.
      if (needsPrimaryTriple()) {
         primaryTriple = new TripleDoHolder(this, ProtectionRole.LOCAL_PRIMARY);
      }

      // Secondary triple do set access.
      if (needsSecondaryTriple()) {
         secondaryTriple = new TripleDoHolder(this, ProtectionRole.LOCAL_SECONDARY);
      }
   }

   /**
    * Once connected, check for inconsistencies and show the resulting messages.
    */
   public void onConnected() {
      // A null result means either nothing was found or a check was already running. In both cases
      // nothing is shown.
      String[] messages = checkConsistency();
      if (messages != null) {
         showMessages(messages);
      }
   }

   /**
    * Has data changed?
    * @param event Event associated with the change of data.
    */
   public void onEvent(EventAttributes event) {
      super.onEvent(event);
      // Only the single do holders gate this step. A holder whose value is not active yet counts
      // as still being read.
      if (isReading(primaryDo) || isReading(secondaryDo)) {
         return; // a side read again (Refresh) is checked once both sides are read
      }

      String[] messages = checkConsistency();
      if (messages != null) {
         showMessages(messages);
      }
   }

   private static boolean isReading(DoHolder side) {
      // A missing holder never blocks a check. A present holder's value must implement
      // Identifiable, or the cast throws.
      return side != null && !((Identifiable) side.getValue()).isActive();
   }

   public boolean isChecked() {
      // This reports false only while checkConsistency is between setting and clearing running.
      return !running;
   }

   /**
    * Every holder calls track and then release for each model it connects.
    */
   public void track(Object model, boolean optional) {
      addFlaggedDependency((Identifiable) model, optional);
   }

   public void release(Object model) {
      addChild((BaseSettings) model);
   }

   private void showMessages(String[] lines) {
      // Listeners receive the lines as a value change named "Messages".
      fireValueChange("Messages", lines);
   }

   private boolean needsPrimarySide() {
      return (primarySides == null) && primaryNeedsSide();
   }

   private boolean primaryNeedsSide() {
      return (config.getPrimaryLeg() != null) && isRingType(config.getPrimaryLeg().getRoot());
   }

   private boolean needsSecondarySide() {
      return (secondarySides == null) && secondaryNeedsSide();
   }

   private boolean secondaryNeedsSide() {
      return config.hasSecondary() && isRingType(config.getSecondaryLeg().getRoot());
   }

   /**
    * The card type decides the holder kind: RAC uses side components, DAC a single do set, and
    * SDH_DAC a triple do set. Sides of different kinds are never compared.
    */
   private boolean isRingType(CardType cardType) {
      return cardType == CardType.RAC;
   }

   private boolean needsPrimaryDo() {
      return (primaryDo == null) && primaryDoNeeded();
   }

   private boolean needsPrimaryTriple() {
      return (primaryTriple == null) && primaryTripleNeeded();
   }

   private boolean needsSecondaryTriple() {
      return (secondaryTriple == null) && secondaryTripleNeeded();
   }


   /**
    * Check for the primary triple do.
    * @return true, iff we are looking at primary triple do.
    */
   private boolean primaryTripleNeeded() {
      return (config.getPrimaryLeg() != null) && isTripleType(config.getPrimaryLeg().getRoot());
   }

   /**
    * Check for the secondary triple do.
    * @return true, iff we are looking at secondary triple do.
    */
   private boolean secondaryTripleNeeded() {
      return config.hasSecondary() && isTripleType(config.getSecondaryLeg().getRoot());
   }

   /**
    * Used for accessing the primary do set.
    * @return true if accessing a do set
    */
   private boolean primaryDoNeeded() {
      return (config.getPrimaryLeg() != null) && isDoType(config.getPrimaryLeg().getRoot());
   }

   private boolean needsSecondaryDo() {
      return (secondaryDo == null) && secondaryDoNeeded();
   }

   private boolean secondaryDoNeeded() {
      return config.hasSecondary() && isDoType(config.getSecondaryLeg().getRoot());
   }

   /**
    * Does the card use a triple do set?
    * @param cardType the card type.
    * @return true if we have a triple card.
    */
   private boolean isTripleType(CardType cardType) {
      return cardType == CardType.SDH_DAC;
   }

   /**
    * Does the card use a single do set?
    * @param cardType the card type.
    * @return true if we have a single do set card.
    */
   private boolean isDoType(CardType cardType) {
      return cardType == CardType.DAC;
   }

   /**
    * Check all inconsistency components.
    */
   public synchronized String[] checkConsistency() {
      // synchronized does not stop a nested call on the same thread, for example from an event
      // fired by a set below. The running flag does, and returns null.
      if ( running) {
         return null;
      }
      running = true;
      // This clears earlier messages. buildMessages treats a size of exactly 2 as meaning nothing
      // was added after this header.
      addHeader();

      // The branches are tried in order, and each needs both sides of one kind. The asserts assume
      // synchronise has already created the matching holders.
      if ( config.isActive() && primaryNeedsSide() && secondaryNeedsSide() ) {
         /*
          * Both sides are ring type, so ensure both sides match.
          */
         assert primarySides != null && secondarySides != null;

         // The state is read once for the checks. Each message re-reads it through currentState.
         CommunicationMode state = currentState();

         checkTxRxSpacing(state);
         checkCapacity(state);
         checkTxPower(state);
         checkAtpc(state);
         checkPeerPolarity(state);
      }
      else if (config.isActive() && primaryDoNeeded() && secondaryDoNeeded()) {
         assert primaryDo != null && secondaryDo != null;
         checkDoSet();
      }
      else if (config.isActive() && primaryTripleNeeded() && secondaryTripleNeeded()) {
         assert primaryTriple != null && secondaryTriple != null;
         checkTriple();
      }

      String[] msgs = buildMessages();
      running = false;
      return msgs;
   }

   private void checkDoSet() {
      compareDo(primaryDo.getValue(), secondaryDo.getValue());
   }

   /**
    * Check the triple do.
    */
   private void checkTriple() {
      // Check first tributary.
      compareDo(primaryTriple.getFirst(), secondaryTriple.getFirst());

      // Check second tributary.
      compareDo(primaryTriple.getSecond(), secondaryTriple.getSecond());

      // Check third tributary.
      compareDo(primaryTriple.getThird(), secondaryTriple.getThird());
   }

   /**
    * Does a comparison and adds messages if need be for each option list.
    * @param one Option to the primary do valuation.
    * @param two Option to the secondary do valuation.
    */
   private void compareDo(OptionSource one, OptionSource two) {
      try {
         // A null or empty array adds nothing. An OptionException's message becomes the field name
         // in the failure line.
         String msgs[] = one.getChoices(two);
         if (msgs != null && msgs.length > 0) {
            addMessages(msgs);
         }
      }
      catch (OptionException e) {
         // The exception message should be a reason.
         addFailedMessage(e.getMessage());
      }
   }

   /**
    * Checks the polarity on both sides. <br>
    *
    * @param state Current state of the mux.
    */
   private void checkPeerPolarity(CommunicationMode state) {
      assert state != null;
      // Polarity is matched only in a path state, and only when both sides report loopback active.
      if ( isPathState(state) ) {
         if ( primarySides.getPolarity().isLoopbackActive() && secondarySides.getPolarity().isLoopbackActive() ) {
            matchPeerPolarity();
         }
      }
   }

   /**
    * Does the match where at least one side doesn't match in peer polarity.<br>
    */
   private void matchPeerPolarity() {
      PolarityType primaryPolarity = primarySides.getPolarity().getPolarity();
      // The secondary side is set to the primary's polarity. Any exception is recorded as a
      // failure line and not rethrown.
      if ( !primaryPolarity.equals(secondarySides.getPolarity().getPolarity()) ) {
         try {
            secondarySides.getPolarity().setPolarity(primaryPolarity);
            addSetMessage("Peer Polarity");
         } catch (Exception e) {
            addFailedMessage("Peer Polarity");
         }
      }
   }

   /**
    * Check for matching Tx/Rx Spacing and Tx frequency between sides.
    *
    * @param state Current state of the mux.
    */
   private void checkTxRxSpacing(CommunicationMode state) {
      assert state != null;

      if ( isPathState(state) ) {
         if ( primarySides.getTxRx().isSupported()
          && secondarySides.getTxRx().isSupported() ) {
            matchTxRxSpacing();
            matchTxFrequency();
         }
      }
   }

   /**
    * Is the state one of the path states in which settings are matched?
    * @param state Current state of the mux.
    * @return true for the protected and path failed states.
    */
   private boolean isPathState(CommunicationMode state) {
      // The path states are hotStandby, spaceDiversity and frequencyDiversity. Every other state
      // returns false.
      if ( !state.equals(CommunicationMode.hotStandby) && !state.equals(CommunicationMode.spaceDiversity)
       && !state.equals(CommunicationMode.frequencyDiversity) ) {
         return false;
      }
      return true;
   }

   private void matchTxRxSpacing() {
      BigDecimal primaryRxTxSpacing = primarySides.getTxRx().getStep();
      PowerSettings secondaryPowerSettings = secondarySides.getTxRx();
      // BigDecimal.equals also compares scale. A step of 1.0 against 1.00 therefore counts as
      // different and triggers a set.
      if ( !primaryRxTxSpacing.equals(secondaryPowerSettings.getStep()) ) {
         try {
            secondaryPowerSettings.setOffset(primaryRxTxSpacing);
            addSetMessage("Tx/Rx spacing");
         } catch (Exception e) {
            addFailedMessage("Tx/Rx spacing");
         }
      }
   }

   private void matchTxFrequency() {
      BigDecimal primaryTxFreq = primarySides.getTxRx().getNominal();
      PowerSettings secondaryPowerSettings = secondarySides.getTxRx();
      if ( !primaryTxFreq.equals(secondaryPowerSettings.getNominal()) ) {
         try {
            secondaryPowerSettings.setMinimum(primaryTxFreq);
            addSetMessage("Tx frequency");
         } catch (Exception e) {
            addFailedMessage("Tx frequency");
         }
      }
   }

   /**
    * Checks for matched capacity and bandwidth/modulation between both sides.
    *
    * @param state Current state of the mux.
    */
   private void checkCapacity(CommunicationMode state) {
      assert state != null;
      // Capacity is checked in more states than the path checks: everything except nonProtected
      // and ringProtection.
      if ( state != CommunicationMode.nonProtected
       && state != CommunicationMode.ringProtection ) {
         matchCapacity();
      }
   }

   private void matchCapacity() {
      RedundancyPair primaryTPS = primarySides.getCapacity();
      RedundancyPair secondaryTPS = secondarySides.getCapacity();

      // Capacity and bandwidth/modulation are matched separately, so one can fail while the other
      // is set.
      TributaryRate primaryCapacity = primaryTPS.getPrimary();
      if ( !primaryCapacity.equals(secondaryTPS.getPrimary()) ) {
         try {
            secondaryTPS.setPrimary(primaryCapacity);
            addSetMessage("capacity");
         } catch (Exception e) {
            addFailedMessage("capacity");
         }
      }

      BandwidthModulationSetting primaryBwModSetting = primaryTPS.getBackup();
      if ( !primaryBwModSetting.equals(secondaryTPS.getBackup()) ) {
         try {
            secondaryTPS.setBackup(primaryBwModSetting);
            addSetMessage("bandwidth/modulation");
         } catch (Exception e) {
            addFailedMessage("bandwidth/modulation");
         }
      }
   }

   /**
    * Checks for matched Tx Power between sides and Factory TX Mute.
    *
    * @param state Current state of the mux.
    */
   private void checkTxPower(CommunicationMode state) {
      assert state != null;
      if ( isPathState(state) ) {
         if ( primarySides.getTxPower().isAvailable()
          && secondarySides.getTxPower().isAvailable() ) {
            matchTxPower();
            matchTxMute();
         }
      }
   }

   private void matchTxPower() {
      BigDecimal primaryTxPower = primarySides.getTxPower().getTxPower();
      DecimalSetting secondaryDss = secondarySides.getTxPower();
      // Like the other BigDecimal comparisons, this is sensitive to scale.
      if ( !secondaryDss.getTxPower().equals(primaryTxPower) ) {
         try {
            secondaryDss.setTxPower(primaryTxPower);
            addSetMessage("Tx power");
         } catch (Exception e) {
            addFailedMessage("Tx power");
         }
      }
   }

   /**
    * If the factory Tx mute differs between sides, mutes the unmuted side.
    */
   private void matchTxMute() {
      DecimalSetting primarySettings = primarySides.getTxPower();
      boolean primaryTxMute = primarySettings.isFactoryMuted();
      DecimalSetting secondarySettings = secondarySides.getTxPower();
      boolean secondaryTxMute = secondarySettings.isFactoryMuted();

      // When the mutes differ, whichever side is unmuted gets muted, so both end muted. This is
      // the one check that may change the primary side. Only one message is recorded either way.
      if ( secondaryTxMute != primaryTxMute) {
         try {
            if (!primaryTxMute) {
               primarySettings.setMuted(true);
            }
            if (!secondaryTxMute) {
               secondarySettings.setMuted(true);
            }
            addSetMessage("Factory Tx Mute");
         } catch (Exception e) {
            addFailedMessage("Factory Tx Mute");
         }
      }
   }

   /**
    * Checks for matched ATPC Settings. A few rules apply:
    * <ol>
    * <li>If either side doesn't support ATPC, we can't enforce any.</li>
    * <li>If ATPC is not fully enabled on both sides, we can't enforce any.</li>
    * <li>Check for enabled match.</li>
    * <li>If ATPC is enabled on the primary side, check for all ATPC boundary values match.</li>
    * </ol>
    * 
    * Otherwise, do nothing.
    *
    * @param state Current state of the mux.
    */
   private void checkAtpc(CommunicationMode state) {
      assert state != null;

      /*
       * Step 1: Check for valid state and access to settings.
       */
      DecimalParameter primaryAtpc = primarySides.getAtpc();
      DecimalParameter secondaryAtpc = secondarySides.getAtpc();

      // The enabled flag is matched first. Boundary values are copied only when the primary has
      // ATPC enabled.
      if ( isPathState(state) ) {
         if ( primaryAtpc.isSupported()
          && secondaryAtpc.isSupported() ) {
            /*
             * Both sides support ATPC.
             */
            if ( primaryAtpc.isAvailable()
             && secondaryAtpc.isAvailable() ) {
               matchAtpcEnabled();

               if ( primaryAtpc.isFlagSet() ) {
                  matchAtpcMaximum();
                  matchAtpcMinimum();
                  matchAtpcTargetFade();
               }
            }
         }
      }
   }

   private void matchAtpcEnabled() {
      boolean primaryAtpcEnabled = primarySides.getAtpc().isFlagSet();
      DecimalParameter secondaryAtpc = secondarySides.getAtpc();
      if ( secondaryAtpc.isFlagSet() != primaryAtpcEnabled) {
         try {
            secondaryAtpc.setFlag(primaryAtpcEnabled);
            addSetMessage("ATPC enabled state");
         } catch (Exception e) {
            addFailedMessage("ATPC enabled state");
         }
      }
   }

   private void matchAtpcMaximum() {
      BigDecimal primaryAtpcMaximum = primarySides.getAtpc().getLimit();
      DecimalParameter secondaryAtpc = secondarySides.getAtpc();
      if ( !secondaryAtpc.getLimit().equals(primaryAtpcMaximum) ) {
         try {
            secondaryAtpc.setLimit(primaryAtpcMaximum);
            addSetMessage("ATPC maximum power");
         } catch (Exception e) {
            addFailedMessage("ATPC maximum power");
         }
      }
   }

   private void matchAtpcMinimum() {
      BigDecimal primaryAtpcMinimum = primarySides.getAtpc().getBase();
      DecimalParameter secondaryAtpc = secondarySides.getAtpc();
      if ( !secondaryAtpc.getBase().equals(primaryAtpcMinimum) ) {
         try {
            secondaryAtpc.setBase(primaryAtpcMinimum);
            addSetMessage("ATPC minimum power");
         } catch (Exception e) {
            addFailedMessage("ATPC minimum power");
         }
      }
   }

   private void matchAtpcTargetFade() {
      BigDecimal primaryAtpcTargetFade = primarySides.getAtpc().getMid();
      DecimalParameter secondaryAtpc = secondarySides.getAtpc();
      if ( !secondaryAtpc.getMid().equals(primaryAtpcTargetFade) ) {
         try {
            secondaryAtpc.setValue(primaryAtpcTargetFade);
            addSetMessage("ATPC target fade margin");
         } catch (Exception e) {
            addFailedMessage("ATPC target fade margin");
         }
      }
   }

   private void addHeader() {
      // The timestamp is read before the list is cleared. It is always the first header line.
      String timeString = config.getSourceValue().toString();

      messages.clear();
      messages.add("Inconsistencies were detected in the data read from the terminal at " + timeString + ". "
       + "The following actions were taken to correct the problems:");
      messages.add("");

      assert messages.size() == 2;
   }

   private void addMessages(String[] msgs) {
      for (int i = 0; i < msgs.length; i++) {
         addMessage(msgs[i]);
      }
   }

   /**
    * Example: " - Set primary path and secondary path Tx power to match for protected
    * configuration". In ringProtection the text reads east/west path and ring configuration.
    */
   private void addSetMessage(String fieldName) {
      Assertions2.requireNonNull((Object) fieldName);

      CommunicationMode currentState = currentState();
      StringBuffer buffer = new StringBuffer();
      buffer.append(" - Set ");
      buffer.append(describeEastWest(currentState));
      buffer.append(" and ");
      buffer.append(describeWestPath(currentState));
      buffer.append(" ");
      buffer.append(fieldName);
      buffer.append(" to match for ");
      buffer.append(describeRingConfig(currentState));

      addMessage(buffer.toString());
   }

   /**
    * Example: " - Failed to match secondary path Tx power to primary path Tx power for protected
    * configuration".
    */
   private void addFailedMessage(String fieldName) {
      Assertions2.requireNonNull((Object) fieldName);

      CommunicationMode currentState = currentState();
      StringBuffer buffer = new StringBuffer();
      buffer.append(" - Failed to match ");
      buffer.append(describeWestPath(currentState));
      buffer.append(" ");
      buffer.append(fieldName);
      buffer.append(" to ");
      buffer.append(describeEastWest(currentState));
      buffer.append(" ");
      buffer.append(fieldName);
      buffer.append(" for ");
      buffer.append(describeRingConfig(currentState));

      addMessage(buffer.toString());
   }

   private void addMessage(String msg) {
      messages.add(msg);
   }

   private String describeEastWest(CommunicationMode currentState) {
      String description;
      if ( currentState == CommunicationMode.ringProtection ) {
         description = "east path";
      }
      else {
         description = "primary path";
      }

      return description;
   }

   private String describeWestPath(CommunicationMode currentState) {
      String description;
      if ( currentState == CommunicationMode.ringProtection ) {
         description = "west path";
      }
      else {
         description = "secondary path";
      }

      return description;
   }

   private String describeRingConfig(CommunicationMode currentState) {
      String description;
      if ( currentState == CommunicationMode.ringProtection ) {
         description = "ring configuration";
      }
      else {
         description = "protected configuration";
      }

      return description;
   }

   private String[] buildMessages() {
      String[] result;
      // More than 2 entries means lines exist beyond the header. A trailing blank is added;
      // otherwise the result is null.
      if ( messages.size() > 2 ) {
         /*
          * Messages have been added beyond the header. Add an empty message at the
          * end and convert to a regular String array.
          */
         messages.add("");
         result = (String[]) messages.toArray(new String[messages.size()]);
      }
      else {
         /*
          * Nothing to do!
          */
         result = null;
      }

      return result;
   }

   private CommunicationMode currentState() {
      return config.getCommunicationMode();
   }

   /**
    * Accessor for the config of the given checker.
    * @return the config area.
    */
   public static ConfigurableInterface configOf(ConfigConsistencyChecker configConsistencyChecker) {
      // The holders use this to connect their models through the checker's config.
      return configConsistencyChecker.config;
   }
}

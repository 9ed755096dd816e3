/*
 * Checks tributary rates and license levels against the license found for a circuit. The license
 * is refreshed on prepare and whenever the view or item list changes. An update is fired only when
 * the license differs from the current one. A change in the choice node always fires an update,
 * because the bus check reads the choice's record.
 */
package unnamed;

/**
 * Checks tributary rates and license levels against the license of a
 * circuit's path and against the bus configuration, and fires an update
 * when the license changes.
 */

public class LicensedSettingsModel
   extends BaseFrame
{
   private final Circuit circuit;
   private final ItemList itemList;
   private final CircuitView view;
   private final ChoiceNode choice;
   /**
    * Starts as UNLICENSED, so checks made before the first refresh warn for every rate and level.
    */
   private PathLicense currentLicense = PathLicense.UNLICENSED;

   private static final ValidityCheckResult noIssues =
      ValidityCheckResult.getValid();

   private static final ValidityCheckResult licenseWarning =
      ValidityCheckResult.create(
      Category2.LICENSE,
      new String[]
      {
         "This setting may be incompatible with the terminal license."
      });

   private static final ValidityCheckResult busWarning =
      ValidityCheckResult.create(
      Category2.BUS,
      new String[]
      {
         "This setting is incompatible with the terminal bus configuration."
      });


   public LicensedSettingsModel(
      final String name,
      final Circuit circuit,
      final CircuitView view,
      final ItemList itemList,
      final ChoiceNode choiceNode)
   {
      super(name);

      Assertions2.requireNonNull(circuit, view, itemList, choiceNode);
      {
         this.circuit = circuit;
         this.view = view;
         this.itemList = itemList;
         this.choice = choiceNode;
      }

      // The view, item list and choice node become both dependencies and children. onEvent handles
      // events from exactly these three.
      this.addDependency(this.view);
      this.addDependency(this.itemList);
      this.addDependency(this.choice);
      this.addChild(this.view);

      this.addChild((BaseSettings)this.itemList);
      this.addChild((BaseSettings)this.choice);
   }


   public ValidityCheckResult checkLicenseType(
      final TributaryRate licenseType)
   {
      if (licenseType == null)
      {
         throw new NullPointerException();
      }

      final CapacitySetting bus = licenseType.getLineType();
      final ValidityCheckResult result;

      // The bus check runs first, so a rate whose line type is null or unsupported gets the bus
      // warning even if the license would permit it.
      if (bus != null && bus.supports(this.choice.getRecord()))
      {
         if (this.currentLicense.permitsType(licenseType))
         {
            result = noIssues;
         }
         else
         {
            result = licenseWarning;
         }
      }
      else
      {
         result = busWarning;
      }

      return result;
   }

   public ValidityCheckResult checkLevel(final LicenseLevel level)
   {
      if (level == null)
         throw new NullPointerException();

      final ValidityCheckResult result;

      // Any level that currentLicense does not permit, including LicenseLevel.NONE, gets the
      // license warning.
      if (this.currentLicense.permitsLevel(level))
         result = noIssues;
      else
         result = licenseWarning;

      return result;
   }


   public void onPrepare()
   {
      super.onPrepare();
      this.refreshLicense();
   }

   public void onEvent(final EventAttributes r)
   {
      super.onEvent(r);

      // License inputs trigger a refresh, which fires only when the resulting license actually
      // changes.
      if (r.getSource() == this.view || r.getSource() == this.itemList)
      {
         this.refreshLicense();
      }
      else if (r.getSource() == this.choice)
      {
         // The choice node does not affect the license, but it does change the outcome of the bus
         // check, so the update is fired unconditionally.
         this.fireUpdate();
      }
      else
      {
         assert (false);
      }
   }

   private void refreshLicense()
   {
      FilterSpec filter = null;

      // A lookup that throws leaves filter null, so the path falls back to UNLICENSED below.
      try
      {
         filter = this.itemList.findItem(this.circuit);
      }
      catch (Exception e)
      {
         // Ignored; the path is then treated as unlicensed
      }

      PathLicense license = null;

      if (filter != null)
      {
         license = filter.getMatcher();
      }

      // Both a missing item and a null matcher resolve to UNLICENSED, so currentLicense is never
      // null.
      if (license == null)
      {
         license = PathLicense.UNLICENSED;
      }

      // Comparing by equals avoids firing when a new but equal license is found.
      if (!this.currentLicense.equals(license))
      {
         this.currentLicense = license;
         this.fireUpdate();
      }
   }
}

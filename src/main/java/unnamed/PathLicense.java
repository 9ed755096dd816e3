package unnamed;

/**
 * License state of a path: the licensed tributary rate and the license
 * level.  This class does not operate on configuration settings itself; it
 * provides methods to check a potential setting against the license.
 */

public class PathLicense
{
   /**
    * Constant for an unlicensed path.
    */

   public static final PathLicense UNLICENSED =
      new PathLicense(
      TributaryRate.UNKNOWN,
      LicenseLevel.NONE);

   /**
    * Neither field is ever null; the constructor rejects null and the fields are final, so equals,
    * hashCode and toString need no null checks.
    */
   private final TributaryRate licenseType;
   private final LicenseLevel level;


   /**
    * Construct new license state for a path.
    *
    * @param licenseType Licensed tributary rate.
    * @param level Licensed level.
    */

   public PathLicense(final TributaryRate licenseType, final LicenseLevel level)
   {
      if (licenseType == null || level == null)
      {
         throw new NullPointerException();
      }
      this.licenseType = licenseType;
      this.level = level;
   }


   /**
    * Get the licensed tributary rate.
    *
    * @return Licensed tributary rate.
    */

   public TributaryRate getLicenseType()
   {
      return this.licenseType;
   }


   /**
    * Get the licensed level.
    *
    * @return Licensed level.
    */

   public LicenseLevel getLevel()
   {
      return this.level;
   }


   /**
    * Get whether the license is a full license, which permits any bus,
    * channel and level.
    *
    * @return True if the license is a full license.
    */

   public boolean isFull()
   {
      // A full license lifts the bus, channel count and level limits in the checks below.
      return this.getLicenseType() == TributaryRate.OC192_1;
   }


   /**
    * Validate a tributary rate against the license.
    *
    * @param type Tributary rate to check.
    *
    * @return True if the rate is permitted.
    */

   public boolean permitsType(final TributaryRate type)
   {
      // Null and UNKNOWN rates are rejected even under a full license.
      return (type != null && type != TributaryRate.UNKNOWN)
         && this.permitsBusAt(type.getLineType(), type.getChannelCount());
   }


   /**
    * Validate a bus and channel count against the license.
    *
    * @param bus Bus setting to be used.
    * @param channel Channel count to check.
    *
    * @return True if use of the specified bus and channel is permitted.
    */

   public boolean permitsBusAt(CapacitySetting bus, int channel)
   {
      // The bus must match and the channel count may not exceed the licensed one: a license for 4
      // channels permits 1 to 4 on its bus.
      return this.matchesBus(bus)
         && (channel <= this.getLicenseType().getChannelCount()
         || this.isFull());
   }


   /**
    * Validate a license level.
    *
    * @param level Level to check.
    *
    * @return True if the level is permitted by the license.
    */

   public boolean permitsLevel(final LicenseLevel level)
   {
      // Levels at or below the licensed level pass; NONE never passes, even under a full license.
      return level != null
         && level != LicenseLevel.NONE
         && (level.compareTo(this.getLevel()) <= 0
         || this.isFull());
   }


   /*
    *   Internal methods
    */

   private boolean matchesBus(final CapacitySetting bus)
   {
      // Buses are compared by identity; a null bus passes only under a full license.
      return this.isFull()
         || (bus != null && bus == this.getLicenseType().getLineType());
   }


   /*
    *   Object support
    */

   public String toString()
   {
      return new StringBuffer()
         .append("PathLicense[")
         .append(this.licenseType.getLabel())
         .append("; ")
         .append(this.level.getLabel())
         .append("]")
         .toString();
   }

   public boolean equals(final Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (!(o instanceof PathLicense))
      {
         return false;
      }

      final PathLicense other = (PathLicense)o;

      if (!this.licenseType.equals(other.licenseType))
      {
         return false;
      }
      if (!this.level.equals(other.level))
      {
         return false;
      }
      return true;
   }

   public int hashCode()
   {
      // Uses the same two fields as equals, so equal licenses hash alike.
      return (29 * this.licenseType.hashCode()) + this.level.hashCode();
   }
}

package unnamed;

/**
 * Settings of a modem: profile, primary and secondary addresses, active
 * flag, options and extra data.
 */

public class ModemSettings
{
   /**
    * Only the profile is required at construction; primary, secondary, options and extra may start
    * as null.
    */
   private ResolvableName profile;
   private AddressValue primary;
   private AddressValue secondary;
   private boolean active;
   private AddressHandler options;
   private MtuSize extra;


   /**
    * Construct new modem settings.
    *
    * @param profile Name of the modem profile.
    * @param primary Primary modem address
    * @param secondary Secondary modem address
    * @param active Whether the modem is active.
    * @param options Modem options.
    * @param extra Extra modem data.
    */

   public ModemSettings(final ResolvableName profile,
      final AddressValue primary,
      final AddressValue secondary,
      final boolean active,
      final AddressHandler options,
      final MtuSize extra)
   {
      super();

      Assertions2.requireNonNull(profile);
      this.profile = profile;
      // These may be null here, but their setters reject null, so once set they can no longer be
      // cleared.
      this.primary = primary;
      this.secondary = secondary;
      this.active = active;
      this.options = options;
      this.extra = extra;
   }


   /*
    *   Field access
    */

   /**
    * Get the name of the modem profile.
    *
    * @return Name of the modem profile.
    */

   public ResolvableName getProfile()
   {
      return this.profile;
   }

   /**
    * Get the primary modem address.
    *
    * @return Primary address of the modem.
    */

   public AddressValue getPrimary()
   {
      // Getters return the stored reference, and any field but the profile and the flag may be
      // null if it was constructed that way.
      return this.primary;
   }


   /**
    * Get the secondary modem address.
    *
    * @return Secondary address of the modem.
    */

   public AddressValue getSecondary()
   {
      return this.secondary;
   }


   /**
    * Get the active setting.
    *
    * @return True if the modem is active.
    */

   public boolean isActive()
   {
      return this.active;
   }


   /**
    * Get the modem options.
    *
    * @return Modem options.
    */

   public AddressHandler getOptions()
   {
      return this.options;
   }


   /**
    * Get the extra modem data.
    *
    * @return Extra modem data.
    */

   public MtuSize getExtra()
   {
      return this.extra;
   }


   /*
    *   Field modification
    */

   /**
    * Set the primary modem address.
    *
    * @param value New primary address.
    */

   public void setPrimary(final AddressValue value)
   {
      Assertions2.requireNonNull(value);
      this.primary = value;
   }


   /**
    * Set the name of the modem profile.
    *
    * @param value New profile name.
    */

   public void setProfile(final ResolvableName value)
   {
      Assertions2.requireNonNull(value);
      this.profile = value;
   }


   /**
    * Set the secondary modem address.
    *
    * @param value New secondary address.
    */

   public void setSecondary(final AddressValue value)
   {
      Assertions2.requireNonNull(value);
      this.secondary = value;
   }


   /**
    * Set whether the modem is active.
    *
    * @param value New active setting.
    */

   public void setActive(final boolean value)
   {
      // The only setter without a null check, since the value is a primitive.
      this.active = value;
   }


   /**
    * Set the modem options.
    *
    * @param value New modem options.
    */

   public void setOptions(final AddressHandler value)
   {
      Assertions2.requireNonNull(value);
      this.options = value;
   }


   /**
    * Set the extra modem data.
    *
    * @param value New extra data.
    */

   public void setExtra(final MtuSize value)
   {
      Assertions2.requireNonNull(value);
      this.extra = value;
   }


   /*
    *   Object support
    */

   public String toString()
   {
      // Fields appear in constructor order separated by ", ", with null fields written as "null":
      // a missing secondary gives "profile, primary, null, ...".
      return new StringBuffer()
         .append(this.profile)
         .append(", ")
         .append(this.primary)
         .append(", ")
         .append(this.secondary)
         .append(", ")
         .append(this.active)
         .append(", ")
         .append(this.options)
         .append(", ")
         .append(this.extra)
         .toString();
   }
}

/*
 * Mutable value object for one port's configuration: slot, name, mode, speed, parity, flow
 * control, data bits, timing and three flags. The object-typed setters throw on null, setName
 * rejects names longer than getMaxNameLength, and setDataBits rejects values outside 1 to 4. So
 * the defaults set by the field initializers and constructor are only replaced by values that pass
 * those checks. equals and hashCode use the same eleven fields, and clone returns a field-by-field
 * copy.
 */
package unnamed;

public final class PortSettings implements Cloneable {
   /**
    * Set only through setSlot; it is read only by equals, hashCode and clone.
    */
   private int slot = 0;
   private String name = "";
   private PortMode mode = PortMode.DEFAULT;
   private PortSpeed speed = PortSpeed.DEFAULT;
   private Parity parity;
   private DesktopMode flowControl;
   private int dataBits;
   private PriorityMode timing;
   private boolean enabled;
   private boolean loopback;
   private boolean autoNegotiate;

   public PortSettings() {
      this.parity = Parity.DEFAULT;
      this.flowControl = DesktopMode.AUTO;
      this.dataBits = 1;
      this.timing = PriorityMode.DEFAULT;
      this.enabled = false;
      this.loopback = false;
      this.autoNegotiate = true;
   }

   public void setSlot(int slot) {
      this.slot = slot;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Must stay in step with the 60 checked in setName.
    */
   public static int getMaxNameLength() {
      return 60;
   }

   public void setName(String name) {
      // A 60-character name is accepted and a 61-character one throws; a null name fails on
      // length() with NullPointerException.
      if (name.length() > 60) {
         throw new InvalidLengthException();
      } else {
         this.name = name;
      }
   }

   public PortMode getMode() {
      return this.mode;
   }

   public void setMode(PortMode mode) {
      if (mode == null) {
         throw new NullPointerException();
      } else {
         this.mode = mode;
      }
   }

   /**
    * Derived from mode, not from the parity field: any mode other than PortMode.DEFAULT enables
    * parity.
    */
   public boolean isParityEnabled() {
      return this.mode != PortMode.DEFAULT;
   }

   public Parity getParity() {
      return this.parity;
   }

   public void setParity(Parity parity) {
      if (parity == null) {
         throw new NullPointerException();
      } else {
         this.parity = parity;
      }
   }

   public PortSpeed getSpeed() {
      return this.speed;
   }

   public void setSpeed(PortSpeed speed) {
      if (speed == null) {
         throw new NullPointerException();
      } else {
         this.speed = speed;
      }
   }

   public DesktopMode getFlowControl() {
      return this.flowControl;
   }

   public void setFlowControl(DesktopMode flowControl) {
      if (flowControl == null) {
         throw new NullPointerException();
      } else {
         this.flowControl = flowControl;
      }
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int getDataBits() {
      return this.dataBits;
   }

   public void setDataBits(int dataBits) {
      // Accepts 1 to 4 inclusive; 0 or 5 throws, and the default is 1.
      if (dataBits > 0 && dataBits <= 4) {
         this.dataBits = dataBits;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public PriorityMode getTiming() {
      return this.timing;
   }

   public void setTiming(PriorityMode timing) {
      if (timing == null) {
         throw new NullPointerException();
      } else {
         this.timing = timing;
      }
   }

   /**
    * loopback and autoNegotiate can only be set here, but both still count in equals and hashCode.
    */
   public void setLoopback(boolean loopback) {
      this.loopback = loopback;
   }

   public void setAutoNegotiate(boolean autoNegotiate) {
      this.autoNegotiate = autoNegotiate;
   }

   /**
    * Primitive fields are compared first, then each object field with a null-tolerant check. Two
    * fresh instances are therefore equal, and a difference in any one field, slot included, makes
    * them unequal.
    */
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof PortSettings)) {
         return false;
      } else {
         PortSettings rhs = (PortSettings)obj;
         if (this.loopback != rhs.loopback) {
            return false;
         } else if (this.enabled != rhs.enabled) {
            return false;
         } else if (this.slot != rhs.slot) {
            return false;
         } else if (this.dataBits != rhs.dataBits) {
            return false;
         } else if (this.autoNegotiate != rhs.autoNegotiate) {
            return false;
         } else if (this.parity != null) {
            if (!((Object) this.parity).equals(rhs.parity)) {
               return false;
            }
         } else if (rhs.parity != null) {
            return false;
         }

         if (this.flowControl != null) {
            if (!this.flowControl.equals(rhs.flowControl)) {
               return false;
            }
         } else if (rhs.flowControl != null) {
            return false;
         }

         if (this.name != null) {
            if (!this.name.equals(rhs.name)) {
               return false;
            }
         } else if (rhs.name != null) {
            return false;
         }

         if (this.timing != null) {
            if (!((Object) this.timing).equals(rhs.timing)) {
               return false;
            }
         } else if (rhs.timing != null) {
            return false;
         }

         if (this.speed != null) {
            if (!((Object) this.speed).equals(rhs.speed)) {
               return false;
            }
         } else if (rhs.speed != null) {
            return false;
         }

         if (this.mode != null) {
            if (!this.mode.equals(rhs.mode)) {
               return false;
            }
         } else if (rhs.mode != null) {
            return false;
         }

         return true;
      }
   }

   public int hashCode() {
      // Each step multiplies by 29 and adds the next field, with null fields adding 0 and flags
      // adding 1 or 0. For example, slot 2 with the empty default name starts the result at 29 × 2
      // + 0 = 58.
      int result = 29 * this.slot + (this.name != null ? this.name.hashCode() : 0);
      result = 29 * result + (this.mode != null ? this.mode.hashCode() : 0);
      result = 29 * result + (this.speed != null ? this.speed.hashCode() : 0);
      result = 29 * result + (this.parity != null ? this.parity.hashCode() : 0);
      result = 29 * result + (this.flowControl != null ? this.flowControl.hashCode() : 0);
      result = 29 * result + this.dataBits;
      result = 29 * result + (this.timing != null ? this.timing.hashCode() : 0);
      result = 29 * result + (this.enabled ? 1 : 0);
      result = 29 * result + (this.loopback ? 1 : 0);
      result = 29 * result + (this.autoNegotiate ? 1 : 0);
      return result;
   }

   /**
    * super.clone already copies every field. The setters then assign the same values again, and
    * their checks pass because every stored value got past them before.
    */
   public Object clone() throws CloneNotSupportedException {
      PortSettings settings = (PortSettings)super.clone();
      settings.setSlot(this.slot);
      settings.setName(this.name);
      settings.setMode(this.mode);
      settings.setParity(this.parity);
      settings.setSpeed(this.speed);
      settings.setFlowControl(this.flowControl);
      settings.setDataBits(this.dataBits);
      settings.setTiming(this.timing);
      settings.setEnabled(this.enabled);
      settings.setLoopback(this.loopback);
      settings.setAutoNegotiate(this.autoNegotiate);
      return settings;
   }
}

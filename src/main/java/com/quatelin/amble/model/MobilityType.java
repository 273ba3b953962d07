/*
 * Holds one mobility requirement record whose fields carry Gson @SerializedName keys, so JSON such
 * as "mobilityRequirementId" lands in id. Every field is a boxed type, so a key missing from the
 * input stays null instead of becoming 0 or false. equals and hashCode both cover all ten fields,
 * so instances compare by value. The class is Serializable as well.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Represents mobility requirement types.
 */ 
public class MobilityType implements Serializable
{
     /**
      * The JSON key differs from the field name. Renaming the field is harmless, but editing the
      * annotation string changes which key is read.
      */
     @SerializedName("mobilityRequirementId")
     private Integer id;

     @SerializedName("mobilityRequirementType")
     private String type;

     /**
      * A boxed Boolean keeps "absent" (null) apart from false, so callers must check for null
      * before unboxing isDeleted.
      */
     @SerializedName("deleted")
     private Boolean deleted;

     @SerializedName("agencyId")
     private Integer agencyId;

     @SerializedName("kind")
     private Integer kind;

     @SerializedName("loadTime")
     private Integer loadTime;

     @SerializedName("unloadTime")
     private Integer unloadTime;

     @SerializedName("options")
     private Integer options;

     @SerializedName("loadTimeOverhead")
     private Integer loadTimeOverhead;

     @SerializedName("unloadTimeOverhead")
     private Integer unloadTimeOverhead;
     
     /**
      * The order is id, type, deleted, agencyId, kind, loadTime, unloadTime, options,
      * loadTimeOverhead, unloadTimeOverhead. Many neighbouring arguments are Integer, so swapped
      * arguments still compile.
      */
     public MobilityType(Integer id, String type, Boolean deleted, Integer agencyId, Integer kind, Integer loadTime, Integer unloadTime, Integer options, Integer loadTimeOverhead, Integer unloadTimeOverhead)
     {
        this.id = id;
        this.type = type;
        this.deleted = deleted;
        this.agencyId = agencyId;
        this.kind = kind;
        this.loadTime = loadTime;
        this.unloadTime = unloadTime;
        this.options = options;
        this.loadTimeOverhead = loadTimeOverhead;
        this.unloadTimeOverhead = unloadTimeOverhead;
     }

     /**
      * Constructor that leaves all fields null.
      */
     public MobilityType() 
     {
        // Assigns the same nulls the fields would hold anyway; this is the state Gson or a caller
        // starts from.
        this.id = null;
        this.type = null;
        this.deleted = null;
        this.agencyId = null;
        this.kind = null;
        this.loadTime = null;
        this.unloadTime = null;
        this.options = null;
        this.loadTimeOverhead = null;
        this.unloadTimeOverhead = null;
     }

     public Integer getId()
     {
        return id;
     }

     public void setId(Integer id)
     {
        this.id = id;
     }

     public String getType()
     {
        return type;
     }

     public void setType(String type)
     {
        this.type = type;
     }

     /**
      * Returns the boxed value, which is null when the key was absent.
      */
     public Boolean isDeleted()
     {
        return deleted;
     }

     public void setDeleted(Boolean deleted)
     {
        this.deleted = deleted;
     }

     public Integer getAgencyId()
     {
        return agencyId;
     }

     public void setAgencyId(Integer agencyId)
     {
        this.agencyId = agencyId;
     }

     public Integer getKind()
     {
        return kind;
     }

     public void setKind(Integer kind)
     {
        this.kind = kind;
     }

     public Integer getLoadTime()
     {
        return loadTime;
     }

     public void setLoadTime(Integer loadTime)
     {
        this.loadTime = loadTime;
     }

     public Integer getUnloadTime()
     {
        return unloadTime;
     }

     public void setUnloadTime(Integer unloadTime)
     {
        this.unloadTime = unloadTime;
     }

     public Integer getOptions()
     {
        return options;
     }

     public void setOptions(Integer options)
     {
        this.options = options;
     }

     public Integer getLoadTimeOverhead()
     {
        return loadTimeOverhead;
     }

     public void setLoadTimeOverhead(Integer loadTimeOverhead)
     {
        this.loadTimeOverhead = loadTimeOverhead;
     }

     public Integer getUnloadTimeOverhead()
     {
        return unloadTimeOverhead;
     }

     public void setUnloadTimeOverhead(Integer unloadTimeOverhead)
     {
        this.unloadTimeOverhead = unloadTimeOverhead;
     }

     /**
      * Representation format for this object.
      * 
      * @return format as [ id => [id], type => [type], deleted => [deleted], agencyId => [agencyId], kind => [kind], loadTime => [loadTime], unloadTime => [unloadTime], options => [options], loadTimeOverhead => [loadTimeOverhead], unloadTimeOverhead => [unloadTimeOverhead] ]
      */
     @Override
     public String toString() 
     {
        // %s prints "null" for a missing field, so the string never throws on partial records.
        return String.format( "[ id => %s, type => %s, deleted => %s, agencyId => %s, kind => %s, loadTime => %s, unloadTime => %s, options => %s, loadTimeOverhead => %s, unloadTimeOverhead => %s ]", id, type, deleted, agencyId, kind, loadTime, unloadTime, options, loadTimeOverhead, unloadTimeOverhead);
     }

     /**
      * Hash code computed over all fields.
      * 
      * @return hash of all fields
      */
     @Override
     public int hashCode() 
     {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes; a
        // null field contributes 0 to the hash.
        return Objects.hash(id, type, deleted, agencyId, kind, loadTime, unloadTime, options, loadTimeOverhead, unloadTimeOverhead);
     }

     /**
      * Comparison function that can determine whether two of these objects can be considered equal.
      * 
      * @param obj the other object
      * @return TRUE if the other object represents the same thing as this object, otherwise false
      */
     @Override
     public boolean equals(Object obj) 
     {
        // Starts true, and only the field-mismatch branch or a non-MobilityType argument clears
        // it.
        boolean result = true;

        // Identity shortcut that skips the field comparisons.
        if ( obj == this )
        {
            result = true;
        }
        else if ( !(obj instanceof MobilityType) )
        {
            // instanceof is false for null, so equals(null) returns false; a subclass instance
            // passes this check.
            result = false;
        }
        else
        {
            MobilityType other = (MobilityType)obj;

            // Objects.equals counts two nulls as equal. For example, two records with id 5 and
            // every other field null compare equal, while id 5 against id 6 fails at the first
            // test.
            if ( !Objects.equals( this.id, other.id )
              || !Objects.equals( this.type, other.type )
              || !Objects.equals( this.deleted, other.deleted )
              || !Objects.equals( this.agencyId, other.agencyId )
              || !Objects.equals( this.kind, other.kind )
              || !Objects.equals( this.loadTime, other.loadTime )
              || !Objects.equals( this.unloadTime, other.unloadTime )
              || !Objects.equals( this.options, other.options )
              || !Objects.equals( this.loadTimeOverhead, other.loadTimeOverhead )
              || !Objects.equals( this.unloadTimeOverhead, other.unloadTimeOverhead )
               )
            {
                result = false;
            }
        }

        // Single exit point, so every branch falls through to this return.
        return result;
     }
}
